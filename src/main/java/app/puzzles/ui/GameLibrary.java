package app.puzzles.ui;

import android.app.Activity;

public class GameLibrary extends AppPreferences {
    public GameLibrary(Activity activity) {
        super(activity);
    }
}
