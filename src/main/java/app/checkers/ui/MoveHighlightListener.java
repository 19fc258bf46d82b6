package app.checkers.ui;

import checkers.engine.Move;
import game.rules.MoveType;
import game.rules.Side;
import app.util.Callback;

public class MoveHighlightListener implements Callback {
    public final Move move;
    public final GameScreen owner;

    public MoveHighlightListener(GameScreen gameScreen, Move move) {
        this.owner = gameScreen;
        this.move = move;
    }

    @Override
    public void onResult(Object obj) {
        try {
            // A capture plays the slice sound when the capture continues (the mover keeps the
            // turn), otherwise the break sound, and removes the captured piece.
            if (this.move.type == MoveType.BeatMove) {
                this.owner.soundPlayer.playSound(this.owner.game.turn == this.move.side ? this.owner.soundPlayer.getSliceSoundId() : this.owner.soundPlayer.getBreakSoundId(), 0.5f);
                this.owner.boardView.removeFigure(this.move.captured.col, this.move.captured.row, true);
                return;
            }
            // Non-capture moves pick the sound by side at volume 2.0.
            this.owner.soundPlayer.playSound(this.move.side == Side.WHITE ? this.owner.soundPlayer.getWoodenFigureSoundId() : this.owner.soundPlayer.getWoodenFigure2SoundId(), 2.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
