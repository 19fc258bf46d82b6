/*
 * Forwards every click on its view to the splash activity's launchAppAfterDelay, with a delay of
 * zero.
 */
package app.checkers.ui;

import android.view.View;

import elmelio.checkers.filipino.DamasSplashActivity;

public class SplashClickListener implements View.OnClickListener {

    public final DamasSplashActivity activity;

    public SplashClickListener(DamasSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchAppAfterDelay(0);
    }
}
