package ads.manager;

import c.b.b.a.a.i;

import app.util.Callback;

public class AdEventListener extends i {
    public final AdManager manager;

    public AdEventListener(AdManager adManager) {
        this.manager = adManager;
    }

    /**
     * Failure to show drops the ad and releases the pending callback once, without reloading.
     */
    @Override
    public void a(c.b.b.a.a.a_2 error) {
        AdManager adManager = this.manager;
        adManager.interstitial = null;
        Callback pending = adManager.pendingCallback;
        if (pending != null) {
            pending.onResult(null);
            this.manager.pendingCallback = null;
        }
    }

    @Override
    public void b() {
        AdManager adManager = this.manager;
        adManager.interstitial = null;
        // After dismissal the next ad is preloaded with the remembered primary and fallback ids.
        adManager.loadInterstitial(adManager.activity, adManager.adUnitId, adManager.fallbackAdUnitId);
        Callback pending = this.manager.pendingCallback;
        if (pending != null) {
            pending.onResult(null);
            this.manager.pendingCallback = null;
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    /**
     * Stores the show time that showInterstitial checks against the interval.
     */
    @Override
    public void d() {
        this.manager.preferences.recordFullAdShown();
    }
}
