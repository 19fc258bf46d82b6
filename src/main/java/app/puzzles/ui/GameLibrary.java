package app.puzzles.ui;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.checkers.ui.CheckersGame;
import app.checkers.ui.DebutController;
import app.checkers.ui.ReplayPage;
import app.util.Callback;
import chess.engine.BookMoveFinder;
import chess.engine.GameUtils;
import chess.engine.SavedGame;
import app.checkers.ui.PuzzleCatalog;
import d.d.r.puzzle.BoardPuzzle;
import d.d.r.puzzle.PuzzleBase;
import elmelio.ui.games.SavedBoardGame;
import game.rules.GameHeader;

/**
 * The library part of the settings object: the saved games and the folders they are sorted into.
 */
public class GameLibrary extends AppPreferences {

    /** The saved game a screen was opened for (the review screen shows it). */
    public SavedBoardGame selectedGame;
    public List<SavedBoardGame> games;
    public List<String> categories;
    /** Online flags of the build: the rematch pool, and the advanced-opponent choice in the lobby. */
    public boolean rematchAllowed, rematchOffered, advancedAllowed, advancedChecked, advancedOpponent;

    public GameLibrary(Activity activity) {
        super(activity);
        // The openings also fill the computer's opening book.
        getDebuts();
    }

    /** Saved games in the order they were added (stored under "SavedGamesKey"). */
    public List<SavedBoardGame> getGames() {
        if (games == null) {
            // Loaded once. Later calls return the same list, so changes live in memory until
            // saveList writes them.
            games = loadList("SavedGamesKey");
        }
        return games;
    }

    /** The game joins the library, and the main screen plays it next. */
    public void addGame(SavedBoardGame game) {
        getGames().add(game);
        // The field is already set here by the getGames call on the line above.
        saveList("SavedGamesKey", games);
        // The game is stored before it is handed on, so a failed serialization still keeps it in
        // the library.
        startGame(game);
    }

    public void removeGame(SavedBoardGame game) {
        getGames().remove(game);
        saveList("SavedGamesKey", games);
    }

    /** Names of the folders the saved games are sorted into (stored under "CategoriesKey"). */
    public List<String> getCategories() {
        if (categories == null) {
            categories = loadList("CategoriesKey");
        }
        return categories;
    }

    public void saveCategories() {
        saveList("CategoriesKey", getCategories());
    }

    // Main screen: the launch counter of the review and share prompts, and the busy flag of taps.

    /** Launches of the main screen since install or since the prompts last reset the count. */
    public int getLaunchCount() {
        // Zero on the first launch.
        return preferences.getInt("LaunchCountKey", 0);
    }

    public void countLaunch() {
        // commit writes synchronously, so the new count is on disk when this returns.
        preferences.edit().putInt("LaunchCountKey", getLaunchCount() + 1).commit();
    }

    public void resetCounter() {
        preferences.edit().putInt("LaunchCountKey", 0).commit();
    }

    /** The review and share prompts need the network that the store and the share targets use. */
    public boolean shouldPrompt() {
        return isNetworkAvailable();
    }

    /** Busy while an online session runs: a tap on the board then starts no new game. */
    public boolean isBusy() {
        return isOnlineSession();
    }

    /** The saved-game fields are committed one by one as onStop writes them; this flushes the rest. */
    public void commitSavedGame() {
        preferences.edit().commit();
    }

    /** The menu offers to reset the online stats where this build plays online. */
    public boolean canResetStats() {
        return onlineEnabled;
    }

    // Saved games, review, composer and openings.

    /** The folder the saved-games list shows; null for the top. */
    public String folder;
    /** Rebuilds the open saved-games list (set by LoadGameDialog). */
    public Callback refresher;
    public static GameHeader currentDebut;
    public List<GameHeader> debuts;
    public DebutController debutController = new DebutController();

    public void saveGames() {
        saveList("SavedGamesKey", getGames());
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /** The game's title already names its new folder; the list is stored again. */
    public void moveGame(SavedBoardGame game, String oldFolder) {
        saveGames();
    }

    public void refresh() {
        if (refresher != null) {
            refresher.onResult(this);
        }
    }

    /** Hands the game to the main screen, which asks for a side and plays it (DamasAppActivity.loadComposedGame). */
    public void startGame(SavedBoardGame game) {
        composedGame = game;
        // A serialization failure is only logged; composedGame is still set, and only the stored
        // position is missing.
        try {
            preferences.edit().putString("ComposedGamePosition", GameUtils.serialize(game)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GameBoardPreview createPreview(SavedBoardGame game) {
        return new ReplayPage(game);
    }

    public ComposeBoard getComposeBoard() {
        return new CheckersGame(this);
    }

    /** The openings of assets/openings.txt, one a line: title|moves. */
    public List<GameHeader> getDebuts() {
        if (debuts == null) {
            debuts = new ArrayList<>();
            // The reader is closed in every case. An error ends the reading, and the openings read
            // so far are kept.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("openings.txt"), "UTF-8"))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    int bar = line.indexOf('|');
                    // Lines with no bar, or with an empty title, are skipped; " Name | a b " gives
                    // "Name" and "a b".
                    if (bar > 0) {
                        debuts.add(new SavedGame(line.substring(0, bar).trim(), line.substring(bar + 1).trim()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the catch, so a partly read file still reaches the book. debuts belongs
            // to the instance, so every new library adds its openings to the shared book again.
            BookMoveFinder.instance.addGames(debuts);
        }
        return debuts;
    }

    /** The opening chosen last, at first the first one. */
    public GameHeader getFirstDebut() {
        // Static, so it is shared by every library; it stays null when there are no openings.
        if (currentDebut == null && !getDebuts().isEmpty()) {
            currentDebut = getDebuts().get(0);
        }
        return currentDebut;
    }

    // Puzzles.

    /** The puzzle the puzzle screen shows. */
    public static PuzzleBase currentPuzzle;
    /** The catalog's puzzles, built once, as each build numbers its puzzles on. */
    public static List<PuzzleBase> puzzles;
    /** Numbers of the solved puzzles, as text (stored under "SolvedPuzzlesKey"). */
    public List<String> solvedPuzzleIds;
    /** Numbers of the starred puzzles (stored under "StarredPuzzlesKey"). */
    public List<Integer> starredPuzzles;
    public PuzzleProfile profile;

    /** The points won with puzzles: each puzzle's difficulty, the first time it is solved. */
    public static class PuzzleProfile {
        public int score;
    }

    /** The puzzles report to the library made last, which knows the solved and starred ones. */
    public List<PuzzleBase> getPuzzles() {
        if (puzzles == null) {
            // Static: the catalog is built once per process.
            puzzles = PuzzleCatalog.buildPuzzles();
        }
        // The first puzzle is read here, so the catalog must not be empty. A newer library takes
        // the puzzles over and sets their flags again from its own lists.
        if (((BoardPuzzle) puzzles.get(0)).library != this) {
            for (PuzzleBase puzzle : puzzles) {
                ((BoardPuzzle) puzzle).library = this;
                // Solved ids are stored as text, so puzzle 7 is looked up as "7".
                puzzle.solved = getSolvedPuzzleIds().contains(Integer.toString(puzzle.number));
                puzzle.marked = getStarred().contains(puzzle.number);
            }
        }
        return puzzles;
    }

    /** The current puzzle; the first of the catalog when none is chosen yet. */
    public PuzzleBase getFirstPuzzle() {
        if (currentPuzzle == null) {
            // Static, so the choice holds across libraries.
            currentPuzzle = getPuzzles().get(0);
        }
        return currentPuzzle;
    }

    public void setCurrentPuzzle(PuzzleBase puzzle) {
        currentPuzzle = puzzle;
    }

    /** The puzzle that "continue" opens again. */
    public void selectPuzzle(int number) {
        // Only stored; currentPuzzle is not changed here.
        preferences.edit().putInt("LastPuzzleIDKey", number).commit();
    }

    public boolean canMoveNext() {
        // A current puzzle that is not in the catalog gives index -1, so this is true whenever the
        // catalog holds two or more puzzles.
        return getPuzzles().indexOf(currentPuzzle) < getPuzzles().size() - 1;
    }

    public List<String> getSolvedPuzzleIds() {
        if (solvedPuzzleIds == null) {
            solvedPuzzleIds = loadList("SolvedPuzzlesKey");
        }
        return solvedPuzzleIds;
    }

    /** False when the puzzle was solved before. */
    public boolean markSolved(String id) {
        if (getSolvedPuzzleIds().contains(id)) {
            return false;
        }
        // The list is loaded by the check above. The change stays in memory until savePuzzleStats.
        solvedPuzzleIds.add(id);
        return true;
    }

    public PuzzleProfile getProfile() {
        if (profile == null) {
            profile = new PuzzleProfile();
            // Read once; later changes to the score reach the store through savePuzzleStats.
            profile.score = preferences.getInt("PuzzleScoreKey", 0);
        }
        return profile;
    }

    public void savePuzzleStats() {
        // The solved list and the score are saved together.
        saveList("SolvedPuzzlesKey", getSolvedPuzzleIds());
        preferences.edit().putInt("PuzzleScoreKey", getProfile().score).commit();
    }

    public List<Integer> getStarred() {
        if (starredPuzzles == null) {
            starredPuzzles = loadList("StarredPuzzlesKey");
        }
        return starredPuzzles;
    }
}
