package app.puzzles.ui;

import android.content.Context;
import android.view.View;

import app.util.Callback;
import elmelio.ui.games.SavedBoardGame;

/**
 * The board of the position composer: taps change, move, copy or remove pieces according to the
 * operation. CheckersGame is this build's.
 */
public abstract class ComposeBoard {
    public enum Operation { Move, ChangeFigure, Copy, Remove }

    public GameLibrary library;
    /**
     * Taps move pieces until another operation is chosen.
     */
    public Operation operation = Operation.Move;
    public BoardListener listener;
    public Callback callback;
    public boolean bookmarked;

    public abstract View createView(Context context);

    /** Switches between the start position and an almost empty board. */
    public abstract void resetBoard(Context context);

    public abstract boolean allowsSave();

    /** The composed position as a game to play. */
    public abstract SavedBoardGame saveGame();

    /** Drops the chosen source square. */
    public void clearSelection() {
    }

    /** Steps the host runs after the view is made and after a change; a board may use them. */
    public void prepare() {
    }

    /**
     * These steps are empty by default, so a board overrides only the ones it uses.
     */
    public void start() {
    }

    public void draw() {
    }

    public void update() {
    }
}
