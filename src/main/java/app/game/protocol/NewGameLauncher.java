/*
 * Handles the side chosen in the side-choice dialog: it stores the side, then starts an offline
 * game or goes online. When online play is off, the offline path runs at once without a dialog.
 */
package app.game.protocol;

import android.content.Context;
import android.view.View;

import app.checkers.ui.GameScreen;
import app.game.dialogs.ButtonDialog;
import app.games.ui.GameStartListener;
import app.puzzles.ui.GameLibrary;
import app.strings.StringResources;
import app.ui.puzzles.SideChoiceDialog;
import game.rules.Side;

/**
 * The new-game dialog: the player's side first, then offline (against the computer, or two
 * players on this device when single player is off) or online (sign-in, then the lobby).
 */
public class NewGameLauncher implements GameStartListener {
    public final Context context;
    public final GameLibrary library;
    public final OnlineMatch match;

    public NewGameLauncher(Context context, GameLibrary library, OnlineMatch match) {
        this.context = context;
        this.library = library;
        this.match = match;
    }

    public static void launch(Context context, GameLibrary library, OnlineMatch match) {
        SideChoiceDialog.show(context, library, null, new NewGameLauncher(context, library, match), null, null);
    }

    @Override
    public void startGame(Side side) {
        // The side is stored before the mode is chosen, so offline and online games both start
        // from it.
        library.setMyCheckersWhite(side == Side.WHITE);
        View.OnClickListener offline = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The session is marked single player before the game screen starts, so the
                    // game starts in that mode.
                    library.setSinglePlayerSession(true);
                    ((GameScreen) match.game).startGame(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        if (!library.onlineEnabled) {
            // The offline listener ignores its view, so it can be called with null here.
            offline.onClick(null);
            return;
        }
        ButtonDialog.createButtonDialog(context, StringResources.term_newgame_header,
                StringResources.term_message_propose_online, StringResources.term_button_offline,
                StringResources.term_button_online, offline, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A signed-in player goes straight to the lobby; otherwise connectOnline
                        // starts the sign-in first.
                        if (match.isSignedIn()) {
                            OnlineGameDialog.showOnlineGameDialog(context, library, match);
                        } else {
                            match.connectOnline();
                        }
                    }
                });
    }
}
