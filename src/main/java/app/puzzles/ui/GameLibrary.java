package app.puzzles.ui;

import android.app.Activity;

import java.util.List;

import app.checkers.ui.PuzzleCatalog;
import d.d.r.puzzle.BoardPuzzle;
import d.d.r.puzzle.PuzzleBase;
import elmelio.ui.games.SavedBoardGame;

/**
 * The library part of the settings object: the saved games and the folders they are sorted into.
 */
public class GameLibrary extends AppPreferences {

    /** The saved game a screen was opened for (the review screen shows it). */
    public SavedBoardGame selectedGame;
    public List<SavedBoardGame> games;
    public List<String> categories;

    public GameLibrary(Activity activity) {
        super(activity);
    }

    /** Saved games in the order they were added (stored under "SavedGamesKey"). */
    public List<SavedBoardGame> getGames() {
        if (games == null) {
            games = loadList("SavedGamesKey");
        }
        return games;
    }

    public void addGame(SavedBoardGame game) {
        getGames().add(game);
        saveList("SavedGamesKey", games);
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
            puzzles = PuzzleCatalog.buildPuzzles();
        }
        if (((BoardPuzzle) puzzles.get(0)).boardController != this) {
            for (PuzzleBase puzzle : puzzles) {
                ((BoardPuzzle) puzzle).boardController = this;
                puzzle.solved = getSolvedPuzzleIds().contains(Integer.toString(puzzle.number));
                puzzle.marked = getStarred().contains(puzzle.number);
            }
        }
        return puzzles;
    }

    /** The current puzzle; the first of the catalog when none is chosen yet. */
    public PuzzleBase getFirstPuzzle() {
        if (currentPuzzle == null) {
            currentPuzzle = getPuzzles().get(0);
        }
        return currentPuzzle;
    }

    public void setCurrentPuzzle(PuzzleBase puzzle) {
        currentPuzzle = puzzle;
    }

    /** The puzzle that "continue" opens again. */
    public void selectPuzzle(int number) {
        preferences.edit().putInt("LastPuzzleIDKey", number).commit();
    }

    public boolean canMoveNext() {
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
        solvedPuzzleIds.add(id);
        return true;
    }

    public PuzzleProfile getProfile() {
        if (profile == null) {
            profile = new PuzzleProfile();
            profile.score = preferences.getInt("PuzzleScoreKey", 0);
        }
        return profile;
    }

    public void savePuzzleStats() {
        saveList("SolvedPuzzlesKey", getSolvedPuzzleIds());
        preferences.edit().putInt("PuzzleScoreKey", getProfile().score).commit();
    }

    public List<Integer> getStarred() {
        if (starredPuzzles == null) {
            starredPuzzles = loadList("StarredPuzzlesKey");
        }
        return starredPuzzles;
    }

    /** The main screen plays the game when it comes back to the front. */
    public void startGame(SavedBoardGame game) {
        composedGame = game;
    }
}
