/*
 * Lets the user solve board puzzles taken from the GameLibrary singleton in AppHolder.instance.
 * loadCurrentPuzzle builds a host controller for the library's first puzzle and points it back at
 * this activity. The controller is cast to BoardPuzzle for views and descriptions and to Puzzle
 * for layout and navigation, so it must be both. Navigation moves the static
 * GameLibrary.currentPuzzle through the library list with wrap-around, then reloads the
 * controller, reattaches it to the same board view, refreshes the description and selects the
 * puzzle number. Menu actions start a free game, report a puzzle by email, or toggle a star kept
 * in preferences.
 */
package elmelio.ui.games;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.checkers.ui.Puzzle;
import elmelio.checkers.filipino.R;
import app.strings.StringResources;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.OptionSelectListener;
import app.puzzles.ui.GameLibrary;
import d.d.r.puzzle.BoardPuzzle;
import d.d.r.puzzle.BoardPuzzleHost;
import d.d.r.puzzle.PuzzleBase;
import chess.engine.GameUtils;
import app.util.PrefsUtils;
import app.util.AppHolder;
import app.util.Callback;

import java.io.Serializable;
import java.util.List;

public class BoardGamePuzzleActivity extends Activity {

    public View boardView = null;

    public PuzzleBase currentPuzzle = null;

    public BoardPuzzleHost puzzleController = null;

    /**
     * Each call replaces both currentPuzzle and puzzleController with new objects built from the
     * library's first puzzle. The navigation handlers set GameLibrary.currentPuzzle before calling
     * it.
     */
    public void loadCurrentPuzzle(GameLibrary model)
    {
        currentPuzzle = model.getFirstPuzzle();
        puzzleController = currentPuzzle.createHost(currentPuzzle);
        if (puzzleController == null)
            puzzleController = currentPuzzle.createHost(currentPuzzle);

        ((BoardPuzzle)puzzleController).activity = this;
    }

    /**
     * Starts a normal game from the puzzle's board with whites beginning, then closes this screen.
     */
    public void onClickPlay(View view)
    {
        SavedBoardGame game = new SavedBoardGame();
        game.BeginWhites = true;
        game.BoardData = currentPuzzle.board;
        ((GameLibrary)AppHolder.instance).startGame(game);
        finish();
    }

    /**
     * Steps back with wrap-around: index 0 of 5 puzzles goes to index 4. A puzzle missing from the
     * list gives index -1 and also goes to the last one. If the static current puzzle is null it
     * stays null, and nothing is reloaded.
     */
    public void onClickPrevious(View view)
    {
        final GameLibrary model = (GameLibrary)AppHolder.instance;
        if (model != null) {
            PuzzleBase puzzle = null;
            if (GameLibrary.currentPuzzle != null) {
                final int index = model.getPuzzles().indexOf(GameLibrary.currentPuzzle);
                if (index > 0)
                    puzzle = model.getPuzzles().get(index - 1);
                else
                    puzzle = model.getPuzzles().get(model.getPuzzles().size() - 1);
            }

            GameLibrary.currentPuzzle = puzzle;
            if (puzzle != null) {
                // attachView reuses the board view built in onCreate rather than adding a new one.
                loadCurrentPuzzle(model);
                ((BoardPuzzle) puzzleController).attachView(this, boardView);

                TextView puzzleDescription = (TextView) findViewById(R.id.puzzleDescription);
                puzzleDescription.setText(Html.fromHtml(((BoardPuzzle) puzzleController).describe()));

                model.selectPuzzle(currentPuzzle.number);
            }
        }
    }

    /**
     * Opens a chooser for apps that handle plain-text ACTION_SEND, with the recipient passed
     * through EXTRA_EMAIL. The body begins with a string resource and a store listing link built
     * from this package name.
     */
    public void onClickReportBug(View view)
    {
        final String email = "apps@studio.example";
        String msg = ((GameLibrary)AppHolder.instance).getString(StringResources.term_text_try_app) +
                "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";

        // The body ends with the app link, the puzzle serial, the board and a prompt for the
        // user's solution.
        msg = PrefsUtils.appendText(PrefsUtils.appendLabel(PrefsUtils.appendLabel(msg, "\nPuzzle: #").append(currentPuzzle.serial).toString(), "\nBoard: ").append(currentPuzzle.board).toString(), "\nProposed solution/issue: \n");

        final String subject = "Puzzle issue";

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);

        startActivity(Intent.createChooser(emailIntent, subject));
    }

    /**
     * Builds the same message as onClickReportBug but addresses it through a mailto data URI.
     */
    public void onClickReportBugAsEmail(View view)
    {
        final String email = "developer@mail.example";

        String msg = ((GameLibrary)AppHolder.instance).getString(StringResources.term_text_try_app) +
                "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";

        msg = PrefsUtils.appendText(PrefsUtils.appendLabel(PrefsUtils.appendLabel(msg, "\nPuzzle: #").append(currentPuzzle.serial).toString(), "\nBoard: ").append(currentPuzzle.board).toString(), "\nProposed solution/issue: \n");

        final String subject = "Puzzle issue";

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");

        // The mailto data carries the recipient here, in place of EXTRA_EMAIL; setData alone would
        // clear the type.
        emailIntent.setDataAndType(Uri.parse("mailto:" + email), "text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);

        startActivity(Intent.createChooser(emailIntent, subject));
    }

    /**
     * Reloads the controller, flips the puzzle's marked flag, and toggles its number in the
     * starred list: the number is added when absent and removed when present.
     */
    public void onClickStar(View view)
    {
        final GameLibrary model = (GameLibrary)AppHolder.instance;
        if (model != null) {

            this.loadCurrentPuzzle(model);
            final PuzzleBase puzzle = currentPuzzle;
            puzzle.marked = !puzzle.marked;
            int number = puzzle.number;

            List<Integer> list = model.getStarred();
            // remove gets an Integer so it removes by value; remove(int) would remove by position.
            if (!list.contains(number))
                list.add(number);
            else
                list.remove(Integer.valueOf(number));

            // The starred set is serialized to a string and committed synchronously under
            // StarredPuzzlesKey. A serialization or save failure is only printed, and the
            // in-memory change stays.
            if (model.starredPuzzles != null) {
                try {
                    String s = GameUtils.serialize((Serializable) model.starredPuzzles);
                    model.preferences.edit().putString("StarredPuzzlesKey", s).commit();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Rebuilds the description so the new star state shows.
            TextView puzzleDescription = (TextView)findViewById(R.id.puzzleDescription);
            puzzleDescription.setText(Html.fromHtml(((BoardPuzzle)puzzleController).describe()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be set before setContentView adds content, so this runs before any
        // layout is inflated.
        setupWindowFlags();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.board_game_puzzle);

        final GameLibrary model = (GameLibrary)AppHolder.instance;
        if (model != null) {

            // The controller must exist before showDescription and createView use it.
            loadCurrentPuzzle(model);

            RelativeLayout boardContainer = (RelativeLayout) findViewById(R.id.boardContainer);

            showDescription();

            // The board fills the width with no top margin and a height of 100.
            boardView = ((BoardPuzzle) puzzleController).createView(this, false);

            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            int margin = 0;
            lp.setMargins(0, margin, 0, 0);

            lp.height = 100;

            boardView.setLayoutParams(lp);

            boardContainer.addView(boardView);

            RelativeLayout layout = (RelativeLayout) findViewById(R.id.puzzlesParent);
            ((Puzzle)puzzleController).setupLayout(this, layout, boardContainer);

            // Records the shown puzzle number in the library.
            model.selectPuzzle(currentPuzzle.number);
        }
    }

    public void setupFullscreen()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Removes the title bar, goes fullscreen, and keeps the screen on while this window is
     * visible.
     */
    public void setupWindowFlags() {
        boolean goFullscreen = true;
        if (goFullscreen) {
            setupFullscreen();
        }

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void showDescription()
    {
        TextView puzzleDescription = (TextView)findViewById(R.id.puzzleDescription);
        puzzleDescription.setText(Html.fromHtml(((BoardPuzzle)puzzleController).describe()));
    }

    public void onClickGoBack(View view)
    {
        finish();
    }

    /**
     * The first two items are matched by string resource id, and the third only by its position,
     * 2. Every selection returns true.
     */
    public void onClickMenu(final View anchor)
    {
        final ActionMenuBuilder menu = new ActionMenuBuilder(anchor.getContext());
        menu.addItem(StringResources.term_button_play);
        menu.addItem(StringResources.term_button_report_bug);
        menu.addItem("\u2605 \u2606 \u2605");

        menu.setOnSelectListener(
                new OptionSelectListener(){

                    @Override
                    public boolean onSelect(int index, int id) {
                        if (id == StringResources.term_button_play) {
                            onClickPlay(anchor);
                        } else if (id == StringResources.term_button_report_bug) {
                            onClickReportBug(anchor);
                        } else if (index == 2) {
                            onClickStar(anchor);
                        }
                        return true;
                    }

                });
    }

    /**
     * The move to the next puzzle runs inside the callback handed to the controller's navigate,
     * not in this method. Inside the callback the list wraps: after the last puzzle comes index 0,
     * and a puzzle missing from the list gives index -1 and also lands on 0. A null static current
     * puzzle leaves nothing reloaded.
     */
    public void onClickNext(View view)
    {
        final Callback callback = new Callback() {
            @Override
            public void onResult(Object key) {
                final GameLibrary model = (GameLibrary) AppHolder.instance;
                if (model != null) {
                    PuzzleBase puzzle = null;
                    if (GameLibrary.currentPuzzle != null) {
                        final int index = model.getPuzzles().indexOf(GameLibrary.currentPuzzle);
                        if (index < model.getPuzzles().size() - 1)
                            puzzle = model.getPuzzles().get(index + 1);
                        else
                            puzzle = model.getPuzzles().get(0);
                    }

                    GameLibrary.currentPuzzle = puzzle;
                    if (puzzle != null) {
                        loadCurrentPuzzle(model);
                        ((BoardPuzzle) puzzleController).attachView(BoardGamePuzzleActivity.this, boardView);

                        TextView puzzleDescription = (TextView) findViewById(R.id.puzzleDescription);
                        puzzleDescription.setText(Html.fromHtml(((BoardPuzzle) puzzleController).describe()));

                        model.selectPuzzle(currentPuzzle.number);
                    }
                }
            }
        };

        ((Puzzle) puzzleController).navigate(this, callback);
    }

    /**
     * Reattaches the current controller to the same board view.
     */
    public void onClickRefresh(View view)
    {
        ((BoardPuzzle) puzzleController).attachView(this, boardView);
    }
}
