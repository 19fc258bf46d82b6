/*
 * Builds a one-button message dialog that lists the library's game history as plain text, one line
 * per game. Each line holds the end time, the opponent's name and rating, a win/loss/draw mark,
 * the coins gained and the rating change. The dialog is shown only through showIfActivityAlive.
 */
package app.game.protocol.dialogs;

import android.content.Context;

import java.util.List;

import app.puzzles.ui.GameLibrary;
import app.strings.MessageDialog;
import app.strings.StringResources;
import elmelio.checkers.filipino.R;
import elmelio.ui.games.SavedGameInfo;

/**
 * The history of the online games, the latest first: when, the opponent and its rating, the
 * result, and the coins and rating it brought.
 */
public class MatchHistoryDialog {
    public static void show(Context context, GameLibrary library, boolean fromLobby) {
        MessageDialog dialog = new MessageDialog(context, R.layout.single_button_dialog, MessageDialog.defaultBackground);
        StringBuilder text = new StringBuilder();
        List<SavedGameInfo> games = library.getGamesHistory();
        // Walks the list from its end, so the last stored game comes first; an empty history
        // leaves the message empty.
        for (int i = games.size() - 1; i >= 0; i--) {
            SavedGameInfo game = games.get(i);
            text.append(game.getEndTime()).append("  ").append(game.PlayerName)
                    .append(" (").append(game.getPlayerELO()).append(")  ")
                    .append(game.addedWinPoints > 0 ? "+1" : game.addedWinPoints < 0 ? "-1" : "=")
                    .append("  ").append(game.addedCoins).append("  ")
                    .append(((int) (game.getAddedELO() * 10)) / 10f).append(" ELO\n");
        }
        dialog.setTitleAndMessage(context.getString(StringResources.term_menu_games_history), text);
        dialog.showOkButton(StringResources.term_button_ok, null);
        MessageDialog.showIfActivityAlive(context, dialog);
    }
}
