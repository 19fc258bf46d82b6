/*
 * Callback that lays the board view out again and hides the banner if one is shown, printing any
 * exception instead of passing it on.
 */
package app.checkers.ui;

import app.util.Callback;

import elmelio.checkers.filipino.DamasAppActivity;

public class BoardRedrawListener implements Callback {
    public final DamasAppActivity activity;

    public BoardRedrawListener(DamasAppActivity damasAppActivity) {
        this.activity = damasAppActivity;
    }

    @Override
    public void onResult(Object obj) {
        try {
            this.activity.boardView.requestLayout();
            if (this.activity.isBannerShown()) {
                this.activity.hideBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
