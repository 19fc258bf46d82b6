/*
 * Builds and shows a text-input dialog. Its header lists the chat lines held in the match's chat
 * history under a chat title. The chat button hands the entered text to the match's sendChat, and
 * the cancel button closes the dialog with no callback.
 */
package app.game.protocol.dialogs;

import android.content.Context;
import android.widget.TextView;

import app.game.dialogs.TextInputDialog;
import app.game.protocol.OnlineMatch;
import app.puzzles.ui.GameLibrary;
import app.strings.StringResources;
import app.util.NewCategoryCallback;
import elmelio.checkers.filipino.R;

/** The chat of the match: the lines so far, and a line to send to the opponent. */
public class ChatDialog {
    public static void show(Context context, GameLibrary library, final OnlineMatch match) {
        TextInputDialog dialog = new TextInputDialog(context);
        StringBuilder lines = new StringBuilder(context.getString(StringResources.term_button_chat));
        for (String[] line : match.chatHistory.lines) {
            // An empty first element is shown as ">" in place of "name:". So {"", "hi"} reads ">
            // hi" and {"P", "hi"} reads "P: hi".
            lines.append('\n').append(line[0].isEmpty() ? ">" : line[0] + ":").append(' ').append(line[1]);
        }
        ((TextView) dialog.findViewById(R.id.header)).setText(lines);
        dialog.setButton(R.id.dialogButtonA, StringResources.term_button_cancel, null);
        // The callback runs only when the chat button is pressed, so nothing is sent from the
        // cancel button.
        dialog.setButton(R.id.dialogButtonB, StringResources.term_button_chat, new NewCategoryCallback() {
            @Override
            public void add(String text) {
                match.sendChat(text);
            }
        });
        dialog.show();
    }
}
