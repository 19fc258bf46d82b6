/*
 * Walks a first launch under Robolectric and saves each screen it reaches as a PNG. The launcher
 * activity is looked up through the package manager, and the next activity is taken from the
 * intent the splash starts, so the run follows the manifest and the splash. Native graphics mode
 * makes draw produce real pixels, and the fixed 360x640 dp qualifier keeps every snapshot the same
 * size.
 */
package elmelio.checkers.filipino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program as a user would: the manifest's launcher activity, the policy dialog of a
 * first launch (accepted), then the main screen. Each screen it shows is saved as a PNG under
 * target/screens/. Run it with: mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartProgram {

    /**
     * A relative path, resolved against the working directory the test runs in.
     */
    private final File dir = new File("target/screens");
    /**
     * Numbers the saved files 1, 2, 3 and so on, in the order the screens were reached.
     */
    private int count;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the launcher component is not an Activity, failing the run early.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Lets the splash finish its first layout and posted work before it is drawn.
        idle(100);
        save(splash.getWindow().getDecorView(), "splash");

        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            save(policy.getWindow().getDecorView(), "policy-dialog");
            policy.findViewById(R.id.dialogButtonB).performClick();
        }
        // Gives the splash time to start its next activity after the policy is accepted.
        idle(600);

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(1000);
        save(main.getWindow().getDecorView(), "main-screen");

        Dialog shown = ShadowDialog.getLatestDialog();
        // Skips the policy dialog, which was already saved, and saves only a dialog that the main
        // screen itself opened.
        if (shown != null && shown != policy && shown.isShowing()) {
            save(shown.getWindow().getDecorView(), "main-screen-dialog");
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void save(View view, String name) throws Exception {
        // The bitmap takes the view's laid-out size. createBitmap throws if either side is zero,
        // so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, (++count) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
