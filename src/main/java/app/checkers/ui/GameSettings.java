package app.checkers.ui;

import android.app.Activity;

import app.puzzles.ui.GameLibrary;

/**
 * The settings and library object of this checkers build, made once by
 * DamasAppActivity.createSettings(): the options its settings dialog offers and its board skins.
 */
public class GameSettings extends GameLibrary {
    public GameSettings(Activity activity) {
        // The flags are set after super, so they override anything the GameLibrary constructor
        // set.
        super(activity);
        hasDarkCellsOption = true;
        hasParentalControl = true;
        hasHighlightCellsOption = true;
        hasBoardFrameOption = true;
        hasMarkLastMoveOption = true;
        hasHintOption = true;
        hasDifficultyOption = true;
        hasSkinOption = true;
        flipHorizontallyAvailable = true;
        undoAvailable = true;
        onlineEnabled = true;
        showDraws = true;
        showDuration = true;
        coinsMode = true;
        skins = BoardSkinRegistry.getInstance(activity).skins;
    }
}
