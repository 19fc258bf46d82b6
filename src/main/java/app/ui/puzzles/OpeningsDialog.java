/*
 * Fills a menu with one button per opening, labelled by the header's whitePlayer field, and stores
 * the chosen header in the static GameLibrary.currentDebut before calling back.
 */
package app.ui.puzzles;

import android.content.Context;

import app.puzzles.ui.GameLibrary;
import app.strings.StringResources;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.OptionSelectListener;
import app.util.Callback;
import game.rules.GameHeader;

/**
 * The list of openings; the chosen one becomes the library's current opening and the callback
 * opens it.
 */
public class OpeningsDialog {
    public static void show(Context context, final GameLibrary library, final Callback callback) {
        final ActionMenuBuilder menu = new ActionMenuBuilder(context);
        menu.setTitle(StringResources.term_debuts_header);
        for (GameHeader debut : library.getDebuts()) {
            menu.addItem(debut.whitePlayer);
        }
        // Setting the listener also shows the menu, so every item must already be added.
        menu.setOnSelectListener(new OptionSelectListener() {
            @Override
            public boolean onSelect(int index, int id) {
                // The button index matches the list position because the buttons were added in
                // getDebuts order; this needs getDebuts to keep that order.
                GameLibrary.currentDebut = library.getDebuts().get(index);
                callback.onResult(GameLibrary.currentDebut);
                return true;
            }
        });
    }
}
