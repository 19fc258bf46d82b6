/*
 * On task success, casts the result to an Intent and starts it from the match's activity, so its
 * result comes back under request code 10000.
 */
package app.game.protocol;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

public class IntentLauncher implements OnSuccessListener {

    public final OnlineMatch activity;

    public IntentLauncher(OnlineMatch activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        Intent intent = (Intent)data;
        activity.activity.startActivityForResult(intent, 10000);
    }

}
