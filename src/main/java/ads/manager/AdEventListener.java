/*
 * Reacts to full-screen interstitial events for an AdManager by writing directly into its public
 * fields. After a failed show or a dismissal, it drops the interstitial and completes the
 * manager's pending callback with null, then clears it. Only a dismissal also starts loading a
 * fresh interstitial with the stored unit ids. A successful show asks the preferences to record
 * it.
 */
package ads.manager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util.Callback;

public class AdEventListener extends FullScreenContentCallback {
    public final AdManager manager;

    public AdEventListener(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdManager adManager = this.manager;
        adManager.interstitial = null;
        Callback pending = adManager.pendingCallback;
        if (pending != null) {
            pending.onResult(null);
            this.manager.pendingCallback = null;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager adManager = this.manager;
        adManager.interstitial = null;
        // The reload is requested before the callback runs, so the next ad is already loading when
        // the caller continues. It uses the first unit ids the manager remembered.
        adManager.loadInterstitial(adManager.activity, adManager.adUnitId, adManager.fallbackAdUnitId);
        Callback pending = this.manager.pendingCallback;
        if (pending != null) {
            pending.onResult(null);
            this.manager.pendingCallback = null;
        }
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.manager.preferences.recordFullAdShown();
    }
}
