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

    // Main screen: the launch counter of the review and share prompts, and the busy flag of taps.

    /** Launches of the main screen since install or since the prompts last reset the count. */
    public int getLaunchCount() {
        return preferences.getInt("LaunchCountKey", 0);
    }

    public void countLaunch() {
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
}
