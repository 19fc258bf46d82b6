package app.puzzles.ui;

import android.app.Activity;

import java.util.List;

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
}
