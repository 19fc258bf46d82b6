/*
 * Lets the user browse opening lines: adds a board view from the shared DebutController, loads the
 * library's first debut, and steps through moves or switches debuts on button taps. The
 * GameLibrary singleton in AppHolder.instance and its static currentDebut are the shared state.
 * The debut handlers move that static along the library list, reload the controller at index -1
 * and refresh the move text and title. The move handlers change only the controller's index and
 * position, then re-render the move text.
 */
package elmelio.ui.games;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.checkers.ui.DebutController;
import game.rules.GameHeader;
import chess.engine.SavedGame;
import elmelio.checkers.filipino.R;
import app.puzzles.ui.GameLibrary;
import app.util.AppHolder;

public class BoardGameDebutActivity extends Activity {

    public View boardView = null;

    public GameHeader currentDebut = null;

    public DebutController debutController = null;

    /**
     * Advances to the following debut without wrapping, so nothing changes on the last one. If the
     * static current debut is missing from the list, indexOf returns -1 and the first debut is
     * loaded.
     */
    public void onClickNextDebut(View view)
    {
        final GameLibrary model = (GameLibrary)AppHolder.instance;
        if (model != null) {
            GameHeader header = null;
            if (GameLibrary.currentDebut != null) {
                final int index = model.getDebuts().indexOf(GameLibrary.currentDebut);
                if (index < model.getDebuts().size() - 1) {
                    GameLibrary.currentDebut = model.getDebuts().get(index + 1);
                    header = GameLibrary.currentDebut;
                }
            }

            if (header != null) {
                currentDebut = GameLibrary.currentDebut;

                debutController.load(currentDebut);
                // Index -1 marks the start position, before any move of the newly loaded debut.
                debutController.index = -1;
                debutController.updateView(boardView, true);

                TextView debutMoves = (TextView) findViewById(R.id.debutMoves);
                TextView debutTitle = (TextView) findViewById(R.id.debutTitle);
                debutMoves.setText(Html.fromHtml(debutController.getMovesText()));
                debutTitle.setText(currentDebut.whitePlayer);
            }
        }
    }

    public void onClickPlay(View view)
    {
        // The cast throws unless the controller returns a SavedBoardGame. The game is passed to
        // the library to start, and this screen closes.
        SavedBoardGame game = (SavedBoardGame) debutController.toSavedGame();
        ((GameLibrary)AppHolder.instance).startGame(game);
        finish();
    }

    /**
     * Steps back one move by applying the position stored at the current index and then
     * decrementing it, so from index 0 it shows position 0 and the index becomes -1. At -1 nothing
     * is applied. A failure is only printed and leaves the index unchanged.
     */
    public void onClickPrevious(View view)
    {
        SavedGame opening = debutController.opening;
        if (opening == null)
            throw new RuntimeException("No opening");

        if (debutController.index > -1) {
            try {
                debutController.applyPosition(opening.positions.get(debutController.index), true);
                debutController.index--;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        TextView debutMoves = (TextView)findViewById(R.id.debutMoves);
        debutMoves.setText(Html.fromHtml(debutController.getMovesText()));
    }

    /**
     * Stops at the first debut instead of wrapping. A debut missing from the list gives index -1
     * and also changes nothing.
     */
    public void onClickPreviousDebut(View view)
    {
        final GameLibrary model = (GameLibrary)AppHolder.instance;
        if (model != null) {
            GameHeader header = null;
            if (GameLibrary.currentDebut != null) {
                final int index = model.getDebuts().indexOf(GameLibrary.currentDebut);
                if (index > 0) {
                    GameLibrary.currentDebut = model.getDebuts().get(index - 1);
                    header = GameLibrary.currentDebut;
                }
            }

            if (header != null) {
                currentDebut = GameLibrary.currentDebut;

                debutController.load(currentDebut);
                debutController.index = -1;
                debutController.updateView(boardView, true);

                TextView debutMoves = (TextView) findViewById(R.id.debutMoves);
                TextView debutTitle = (TextView) findViewById(R.id.debutTitle);
                debutMoves.setText(Html.fromHtml(debutController.getMovesText()));
                debutTitle.setText(currentDebut.whitePlayer);
            }
        }
    }

    /**
     * Resets to the start position, passing false to updateView where the debut handlers pass
     * true.
     */
    public void onClickStart(View view)
    {
        debutController.index = -1;
        debutController.updateView(boardView, false);
        TextView debutMoves = (TextView)findViewById(R.id.debutMoves);
        debutMoves.setText(Html.fromHtml(debutController.getMovesText()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean goFullscreen = true;
        if (goFullscreen) {
            // The title feature must be requested before setContentView adds content, so this runs
            // first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.board_game_debut);

        final GameLibrary model = (GameLibrary)AppHolder.instance;
        debutController = model.debutController;

        setupDebut(model);
    }

    /**
     * Does nothing unless the library has a first debut. The local currentDebut is set here but
     * GameLibrary.currentDebut is not, so the next and previous debut handlers move from whatever
     * the static holds. The board fills the width, 30 pixels below the container top, with a
     * height of 100.
     */
    public void setupDebut(GameLibrary model)
    {
        if (model != null && model.getFirstDebut() != null) {
            boardView = debutController.createView(this);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            int margin = 30;
            lp.setMargins(0, margin, 0, 0);

            lp.height = 100;

            boardView.setLayoutParams(lp);
            ((RelativeLayout) findViewById(R.id.boardContainer)).addView(boardView);

            debutController.updateView(boardView, true);

            currentDebut = model.getFirstDebut();
            debutController.load(currentDebut);

            TextView debutMoves = (TextView) findViewById(R.id.debutMoves);
            TextView debutTitle = (TextView) findViewById(R.id.debutTitle);
            debutMoves.setText(Html.fromHtml(debutController.getMovesText()));
            debutTitle.setText(currentDebut.whitePlayer);
        }
    }

    public void onClickCancel(View view)
    {
        finish();
    }

    /**
     * Moves forward through the controller and re-renders the move list.
     */
    public void onClickNext(View view)
    {
        debutController.next(true);
        TextView debutMoves = (TextView)findViewById(R.id.debutMoves);
        debutMoves.setText(Html.fromHtml(debutController.getMovesText()));
    }
}
