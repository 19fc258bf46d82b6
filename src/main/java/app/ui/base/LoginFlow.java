package app.ui.base;

import android.app.Activity;

import app.puzzles.ui.GameLibrary;
import app.strings.StringResources;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.OptionSelectListener;
import app.util.Callback;
import game.rules.Side;

/**
 * The choice between a game on this device, with white or black (sideCallback), and online play
 * (onConnected, then onJoined); the menu shows itself. The fourth argument is not used.
 */
public class LoginFlow {
    public static void start(Activity activity, GameLibrary settings, final SideCallback sideCallback,
                             Object unused, final Callback onConnected, final Callback onJoined) {
        final ActionMenuBuilder menu = new ActionMenuBuilder(activity);
        menu.setSubtitle(settings.getString(StringResources.term_message_online_login_desciption));
        menu.addItem(StringResources.term_new_game_white);
        menu.addItem(StringResources.term_new_game_black);
        menu.addItem(StringResources.term_button_online);
        // This call also shows the menu, so it comes last, after the subtitle and items are added.
        menu.setOnSelectListener(new OptionSelectListener() {
            @Override
            public boolean onSelect(int index, int id) {
                // Items are told apart by string id; anything that is neither online nor white is
                // taken as black.
                if (id == StringResources.term_button_online) {
                    // onConnected runs before onJoined, both with null.
                    onConnected.onResult(null);
                    onJoined.onResult(null);
                } else {
                    sideCallback.onSideChosen(id == StringResources.term_new_game_white ? Side.WHITE : Side.BLACK);
                }
                // true closes the menu after every choice.
                return true;
            }
        });
    }
}
