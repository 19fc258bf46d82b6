package app.game.protocol;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.matchmaking.OnlineGame;
import app.puzzles.ui.GameLibrary;

/**
 * Sends the confirmed complaint (the position in the complaint menu) about the opponent; a
 * blocked opponent is also put on the own block list.
 */
public class ComplaintConfirmListener implements View.OnClickListener {
    public final int position;
    public final GameLibrary library;
    public final OnlineMatch game;
    public final Context context;

    public ComplaintConfirmListener(int position, GameLibrary library, OnlineMatch game, Context context) {
        this.position = position;
        this.library = library;
        this.game = game;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // position must lie within 0 to 3, in enum order, or values()[position] throws.
        ReportReason reason = ReportReason.values()[position];
        game.sendComplaint(reason);
        if (reason == ReportReason.Block) {
            // The cast requires the match to be an OnlineGame.
            library.addVisibleBlockedPlayer(((OnlineGame) game).opponentPlayer.name);
        }
        // The toast shows the label, which is the same text that is sent.
        Toast.makeText(context, reason.label, Toast.LENGTH_SHORT).show();
    }
}
