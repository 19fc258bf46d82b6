/*
 * Initialization listener that ignores both the manager passed in and the reported status, so
 * finishing ad setup triggers nothing here.
 */
package ads.manager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdFormListener implements OnInitializationCompleteListener {
    public AdFormListener(AdManager adManager) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
