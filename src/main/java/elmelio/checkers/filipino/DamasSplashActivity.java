/*
 * Shows a fullscreen, immersive splash layout and then either leaves the screen to the policy
 * dialog or opens DamasAppActivity after 500 ms. The splash closes itself once it starts the main
 * activity.
 */
package elmelio.checkers.filipino;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import app.checkers.ui.PolicyDialog;
import app.checkers.ui.SplashClickListener;
import app.strings.ImmersiveMode;

public class DamasSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before setContentView, because requestWindowFeature
        // throws if it is called after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersiveMode.immersiveEnabled = true;
        ImmersiveMode.applyImmersiveMode(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        checkAndLaunch();
    }

    public void checkAndLaunch() {
        final boolean policyDialogDisplayed = PolicyDialog.showIfNeeded(this, new SplashClickListener(this));
        // When the policy dialog is shown, this method posts no launch, so going on from the
        // splash depends on the dialog path.
        if (!policyDialogDisplayed)
        {
            launchAppAfterDelay(500);
        }
    }

    public void launchAppAfterDelay(int delayMillis) {
        // The Handler posts to the calling thread's looper. Calling finish() after startActivity
        // takes the splash off the back stack.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                Intent mainIntent = new Intent(DamasSplashActivity.this, DamasAppActivity.class);
                DamasSplashActivity.this.startActivity(mainIntent);
                DamasSplashActivity.this.finish();
            }
        }, delayMillis);
    }
}
