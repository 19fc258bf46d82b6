package app.game.protocol;

import android.content.Intent;

public class IntentLauncher implements c.b.b.a.m.g {

    public final OnlineMatch activity;

    public IntentLauncher(OnlineMatch activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object data) {
        Intent intent = (Intent)data;
        // Launches the received intent with request code 10000, which the result handler must
        // recognise.
        activity.activity.startActivityForResult(intent, 10000);
    }

}
