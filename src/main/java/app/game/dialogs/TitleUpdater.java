/*
 * Applies a picker result to a saved game: it places the game under the chosen folder and new
 * name, then updates the library's current folder and stored games, the game's label on a button
 * and the displayed list.
 */
package app.game.dialogs;

import android.text.Spanned;
import android.widget.Button;

import chess.engine.GameUtils;
import app.puzzles.ui.GameLibrary;
import elmelio.ui.games.SavedBoardGame;

public final class TitleUpdater implements ResultCallback
{
    @Override
    public void onResult(String name, String category)
    {
        // Read before setGameFolder runs, so moveGame is given the folder the game had before the
        // change.
        String oldCategory = GameUtils.getFolderName(game.Title);

        // When setGameFolder returns false, nothing else is updated.
        if (GameUtils.setGameFolder(game, category, name))
        {
            controller.setFolder(category);
            controller.moveGame(game, oldCategory);

            Spanned text = LoadGameDialog.buildGameLabel(controller, game);

            // The button is optional, so a null button only skips the label update.
            if (titleButton != null)
                titleButton.setText(text);

            controller.refresh();
        }
    }

    public TitleUpdater(SavedBoardGame game, GameLibrary controller, Button titleButton)
    {
        this.game = game;
        this.controller = controller;
        this.titleButton = titleButton;
    }

    public final SavedBoardGame game;
    public final GameLibrary controller;
    public final Button titleButton;

}
