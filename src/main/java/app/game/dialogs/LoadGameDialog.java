/*
 * Saves games into a library of titled, foldered entries and browses that library through stacked
 * action menus. saveGame strips the folder from the current title, lets the player choose a name
 * and category, and then adds the game and saves the library. populateGames builds the list of one
 * folder. It then points library.refresher at a callback that closes this list and builds it
 * again, so the folder and remove actions end in library.refresh() to show the new state.
 * showGameMenu acts on one chosen game, and buildGameLabel gives the two-line label that both
 * menus show.
 */
package app.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.puzzles.ui.GameLibrary;
import app.puzzles.ui.GameSelectionCallback;
import app.strings.StringResources;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.OptionSelectListener;
import app.util.Callback;
import app.util.TextUtil;
import chess.engine.GameUtils;
import elmelio.checkers.filipino.R;
import elmelio.ui.games.BoardGameReviewActivity;
import elmelio.ui.games.SavedBoardGame;

/**
 * Saving a game under a title and a category, and the list of saved games. A category is the
 * folder part of a title ("folder\title"); the list shows the library's current folder, its
 * folders first.
 */
public class LoadGameDialog {

    /** Asks for a title and a category, then stores the game in the library. */
    public static void saveGame(final Context context, final GameLibrary library, final SavedBoardGame game) {
        CategoryPickerDialog.showPicker(context, GameUtils.stripFolder(game.Title), library.folder,
            library.getCategories(), new ResultCallback() {
                @Override
                public void onResult(String name, String category) {
                    // The chosen category becomes the folder part of the title, so the game is
                    // listed under that folder from now on.
                    GameUtils.setGameFolder(game, category, name);
                    library.getGames().add(game);
                    // The game is added to the in-memory list first, then the whole list is
                    // written, so the toast only follows a completed save call.
                    library.saveGames();
                    Toast.makeText(context, StringResources.term_toast_game_stored, Toast.LENGTH_SHORT).show();
                }
            }, new CategoryAdder(library));
    }

    /** Lists the folders and games of the library's current folder; a chosen game offers its actions. */
    public static void populateGames(final Context context, final Activity activity, final GameLibrary library,
        final GameSelectionCallback callback) {
        final ActionMenuBuilder menu = new ActionMenuBuilder(context);
        menu.setTitle(StringResources.term_choose_game_header);
        // One entry per item: a folder name, null for the way back up, or a game.
        final List<Object> entries = new ArrayList<>();
        // Inside a folder, only the way back is offered, not other folders, so folders are one
        // level deep.
        if (library.folder != null) {
            menu.addItem(StringResources.term_button_go_back);
            entries.add(null);
        } else {
            // The categories are copied so that folders found only in game titles do not get added
            // to the library's own list.
            List<String> folders = new ArrayList<>(library.getCategories());
            for (SavedBoardGame game : library.getGames()) {
                // The contains check lists each folder once, so two games "Openings\A" and
                // "Openings\B" give a single "[Openings]" entry.
                if (GameUtils.hasFolder(game) && !folders.contains(GameUtils.getFolderName(game.Title))) {
                    folders.add(GameUtils.getFolderName(game.Title));
                }
            }
            for (String folder : folders) {
                menu.addItem("[" + folder + "]");
                entries.add(folder);
            }
        }
        for (SavedBoardGame game : library.getGames()) {
            // TextUtils.equals treats two nulls as equal, so at the root (folder null) the games
            // with no folder name are shown.
            if (TextUtils.equals(GameUtils.getFolderName(game.Title), library.folder)) {
                // addItem and entries.add run in the same order here and above, which keeps menu
                // index i and entries.get(i) on the same item.
                Button item = menu.addItem("");
                // This keeps the title in its own case, as the label is set as styled text after
                // the item is made.
                item.setAllCaps(false);
                item.setText(buildGameLabel(library, game));
                entries.add(game);
            }
        }
        // This tests the whole library rather than the current folder, so an empty folder in a
        // non-empty library shows no subtitle.
        if (library.getGames().isEmpty()) {
            menu.setSubtitle(context.getString(StringResources.term_choose_game_no_games));
        }
        // The refresher is replaced on each build and captures this menu, so a refresh closes the
        // list that is open and not an older one.
        library.refresher = new Callback() {
            @Override
            public void onResult(Object result) {
                menu.dismiss();
                populateGames(context, activity, library, callback);
            }
        };
        menu.setOnSelectListener(new OptionSelectListener() {
            @Override
            public boolean onSelect(int index, int id) {
                Object entry = entries.get(index);
                if (entry instanceof SavedBoardGame) {
                    showGameMenu(context, activity, library, menu, (SavedBoardGame) entry,
                        (Button) menu.items.getChildAt(index), callback);
                    return false;
                }
                // The back entry is null, so it sets the folder to null and returns to the root
                // list.
                library.setFolder((String) entry);
                library.refresh();
                return false;
            }
        });
    }

    /** Play, review, rename or remove one game. */
    public static void showGameMenu(final Context context, final Activity activity, final GameLibrary library,
        final ActionMenuBuilder list, final SavedBoardGame game, final Button button,
        final GameSelectionCallback callback) {
        ActionMenuBuilder menu = new ActionMenuBuilder(context);
        ((TextView) menu.findViewById(R.id.title)).setText(buildGameLabel(library, game));
        menu.addItem(StringResources.term_menu_play_game);
        menu.addItem(StringResources.term_button_review);
        menu.addItem(StringResources.term_button_rename);
        menu.addItem(StringResources.term_button_remove);
        menu.setOnSelectListener(new OptionSelectListener() {
            @Override
            public boolean onSelect(int index, int id) {
                // Items are told apart by comparing id with the same string resources that were
                // passed to addItem.
                if (id == StringResources.term_menu_play_game) {
                    // Play and review close the game list before leaving it; rename and remove
                    // keep it open.
                    list.dismiss();
                    callback.onGameSelected(game);
                } else if (id == StringResources.term_button_review) {
                    list.dismiss();
                    library.selectedGame = game;
                    activity.startActivity(new Intent(activity, BoardGameReviewActivity.class));
                } else if (id == StringResources.term_button_rename) {
                    // The clicked list button goes to TitleUpdater so the renamed game's label can
                    // change in place.
                    CategoryPickerDialog.showPicker(context, GameUtils.stripFolder(game.Title),
                        GameUtils.getFolderName(game.Title), library.getCategories(),
                        new TitleUpdater(game, library, button), new CategoryAdder(library));
                } else if (id == StringResources.term_button_remove) {
                    // After the removal, refresh rebuilds the list through the refresher, so the
                    // game drops out of it.
                    library.removeGame(game);
                    library.refresh();
                }
                return true;
            }
        });
    }

    /** The title (or "Saved") in bold, then the date and the side to move. */
    public static Spanned buildGameLabel(GameLibrary library, SavedBoardGame game) {
        String title = GameUtils.stripFolder(game.Title);
        // An empty title after stripping the folder falls back to the generic "saved" text.
        if (TextUtil.isEmpty(title)) {
            title = library.getString(StringResources.term_choose_game_saved);
        }
        // Created is read as milliseconds since the epoch, and the short date and time format
        // follows the device locale.
        String date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(game.Created));
        String turn = library.getString(game.BeginWhites ? StringResources.term_choose_game_white_move
            : StringResources.term_choose_game_black_move);
        // The title is HTML-encoded because it goes through Html.fromHtml, so a '<' in a title
        // shows as text.
        return Html.fromHtml("<b>" + TextUtils.htmlEncode(title) + "</b><br><small>" + date + ", " + turn
            + "</small>");
    }
}
