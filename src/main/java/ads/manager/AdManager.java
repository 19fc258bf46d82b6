package ads.manager;

import android.app.Activity;

import c.b.b.a.a.e;
import c.b.b.a.a.j;

import com.google.android.gms.ads.AdView;

import app.util.AppHolder;
import app.util.Callback;
import app.util.DateText;

public class AdManager {
    public static AdManager instance;

    public Activity activity = null;
    public AdView previousBanner = null;
    public AdView currentBanner = null;
    public Callback failListener = null;
    public Callback shownListener = null;
    public AppHolder preferences = AppHolder.instance;
    public long intervalSeconds = 600;
    public c.b.b.a.a.x.a_2 interstitial = null;
    public Callback pendingCallback = null;
    public String adUnitId = null;
    public String fallbackAdUnitId = null;
    public boolean hasBeenLoaded;

    /**
     * The one ad manager of the app, made on first use.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Requests one interstitial when ads are allowed and none is held; every exception is
     * swallowed.
     */
    public void loadInterstitial(final Activity activity, final String unitId, final String fallbackUnitId) {
        try {
            this.activity = activity;
            if (shouldShowAds()) {
                // An empty or null unit id, or an interstitial already held, makes this a no-op.
                if (unitId != null && unitId.length() > 0 && this.interstitial == null) {
                    // Only the first unit id is remembered, so a fallback retry never overwrites
                    // the primary for later reloads.
                    if (this.adUnitId == null) {
                        this.adUnitId = unitId;
                        this.fallbackAdUnitId = fallbackUnitId;
                    }
                    e.a_2 builder = new e.a_2();
                    c.b.b.a.a.x.a_2.a(activity, unitId, new e(builder), new c.b.b.a.a.x.b_2() {

                        @Override
                        public void a(j error) {
                            AdManager.this.interstitial = null;
                            // on error code 3 retry once with the fallback ad unit
                            if (error.a != 3 || fallbackUnitId == null) {
                                AdManager.this.hasBeenLoaded = true;
                            } else {
                                AdManager.this.loadInterstitial(activity, fallbackUnitId, null);
                            }
                        }

                        @Override
                        public void a(Object obj) {
                            AdManager adManager = AdManager.this;
                            adManager.interstitial = (c.b.b.a.a.x.a_2) obj;
                            c.b.b.a.a.x.a_2 loaded = adManager.interstitial;
                            if (loaded != null) {
                                loaded.a(new AdEventListener(adManager));
                            }
                        }
                    });
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Starts a banner request and returns true only when one was issued; premium or a subscription
     * (when checked) returns false.
     */
    public boolean showBanner(final Activity activity, final AdView adView, final boolean checkSubscription, final AdView fallbackBanner, final AdView lastFallbackBanner) {
        if (adView == null) {
            return false;
        }
        // Recorded before the premium check so later visibility changes target this view.
        this.currentBanner = adView;
        try {
            if (this.preferences.isPremium()) {
                return false;
            }
            if (!checkSubscription || !this.preferences.hasSubscription()) {
                e.a_2 builder = new e.a_2();
                e request = new e(builder);
                adView.setAdListener(new c.b.b.a.a.c_2() {

                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(j error) {
                        // on error code 3 try the next banner view
                        if (error.a == 3) {
                            AdView nextBanner = fallbackBanner;
                            if (nextBanner != null) {
                                AdManager.this.previousBanner = AdManager.this.currentBanner;
                                // Fallbacks shift down one place and the last gets null, so at
                                // most three views are tried in a chain.
                                AdManager.this.showBanner(activity, nextBanner, checkSubscription, lastFallbackBanner, null);
                                return;
                            }
                        }
                        if (AdManager.this.failListener != null) {
                            AdManager.this.failListener.onResult(AdManager.this);
                        }
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void g() {
                        AdManager adManager = AdManager.this;
                        // A subscription bought after the request hides the banner instead of
                        // showing it.
                        if (!adManager.shouldShowAds()) {
                            if (adManager.currentBanner != null) {
                                // 8 is View.GONE and 0 below is View.VISIBLE.
                                adManager.currentBanner.setVisibility(8);
                            }
                            return;
                        }
                        // The previous view from a fallback chain is hidden so only one banner
                        // shows.
                        if (adManager.previousBanner != null) {
                            adManager.previousBanner.setVisibility(8);
                        }
                        if (adManager.currentBanner != null) {
                            adManager.currentBanner.setVisibility(0);
                        }
                        if (adManager.shownListener != null) {
                            adManager.shownListener.onResult(adManager);
                        }
                    }

                    @Override
                    public void h() {
                        AppHolder holder = AdManager.this.preferences;
                        int clickCount = holder.getAdClickCount();
                        holder.preferences.edit().putInt("AdClickCountKey", clickCount + 1).commit();
                        long today = DateText.today().toMillis();
                        holder.preferences.edit().putLong("AdClickKey", today).commit();
                        long now = DateText.now().toMillis();
                        holder.preferences.edit().putLong("AdClickTimeKey", now).commit();
                    }

                    @Override
                    public void Z() {
                    }
                });
                adView.a(request);
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Ads show only when the user is neither premium nor subscribed.
     */
    public boolean shouldShowAds() {
        if (this.preferences.isPremium()) {
            return false;
        }
        return !this.preferences.hasSubscription();
    }

    /**
     * The callback always runs once: right away if no ad is shown, otherwise from the ad's dismiss
     * or failure event.
     */
    public void showInterstitial(Callback onShowCallback) {
        boolean showAd = false;
        long intervalMillis = this.intervalSeconds * 1000L;
        if (!(this.preferences.isPremium() || this.interstitial == null || this.preferences.hasSubscription() || this.preferences.isBlocked())) {
            // An ad shows only after intervalSeconds since the last shown time; with 600 s the gap
            // is 600000 ms, and a missing record (0) always passes.
            if (this.adUnitId != null && DateText.now().toMillis() - this.preferences.preferences.getLong("IsFullAdShownNowKey", 0L) >= intervalMillis) {
                this.pendingCallback = onShowCallback;
                this.interstitial.a(this.activity);
                showAd = true;
            }
        }
        if (!showAd && onShowCallback != null) {
            onShowCallback.onResult(null);
        }
    }

    /**
     * Callback that tries an interstitial and ignores its own result argument.
     */
    public Callback createCallback() {
        return new Callback() {
            @Override
            public void onResult(Object o) {
                AdManager.this.showInterstitial(null);
            }
        };
    }
}
