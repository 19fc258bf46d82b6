package app.game.protocol;

import app.ui.menu.ActionMenuBuilder;
import app.util.NewCategoryCallback;
import app.util.TextUtil;

/**
 * Stores a room key typed by the user and shows it in the dialog.
 */
public class PrivateRoomKeyCallback implements NewCategoryCallback {

    public final OnlineMatch game;
    public final ActionMenuBuilder dialog;

    public PrivateRoomKeyCallback(OnlineMatch game, ActionMenuBuilder dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void add(String dialogText) {
        if (dialogText == null)
            return;

        // Only one leading space is removed, while every trailing space is removed below.
        if (dialogText.startsWith(" "))
            dialogText = dialogText.substring(1);

        String newRoomKey = TextUtil.removeTrailing(dialogText, " ");

        // an empty key is ignored
        if (TextUtil.isBlank(newRoomKey))
            return;

        // commit writes synchronously, so the key read back on the next line is the new one.
        game.settings.preferences.edit().putString("PrivateRoomKey", newRoomKey).commit();
        // The stored key is shown, not the typed text.
        dialog.setSubtitle(game.settings.getPrivateRoomKey());
    }

}
