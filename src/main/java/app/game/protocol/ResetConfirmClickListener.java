/*
 * After confirmation, backs up the current online stats and saves a reset snapshot. The stats'
 * string form is kept both as a parsed Rating in AppPreferences.onlineInfoBackup and under
 * "myOnlineInfoBackup". That write is committed before saveSnapshot is called with true.
 */
package app.game.protocol;

import android.view.View;
import game.rules.Rating;
import app.puzzles.ui.AppPreferences;
import app.puzzles.ui.GameLibrary;

public class ResetConfirmClickListener implements View.OnClickListener {
    public final ResetClickListener resetListener;

    public ResetConfirmClickListener(ResetClickListener resetListener) {
        this.resetListener = resetListener;
    }

    @Override
    public void onClick(View v) {
        resetListener.dialog.dismiss();
        GameLibrary library = resetListener.library;
        String statsJSON = library.getOnlineInfo().toString();
        AppPreferences.onlineInfoBackup = Rating.parse(statsJSON);
        library.preferences.edit().putString("myOnlineInfoBackup", statsJSON).commit();
        resetListener.game.saveSnapshot(resetListener.library, true);
    }
}
