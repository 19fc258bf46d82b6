/*
 * Drives interstitial and banner ads through the Google Mobile Ads SDK, gated by premium and
 * subscription checks read from AppHolder. loadInterstitial stores the activity and loads one
 * interstitial, retrying once with a fallback unit on no-fill. The loaded ad gets an
 * AdEventListener, which clears it and reloads after dismissal. showInterstitial shows the ad only
 * when one is held and the interval since the last recorded full ad has passed; otherwise it
 * completes the caller's callback at once. showBanner loads into an AdView and chains to up to two
 * fallback views on no-fill, toggling their visibility. One shared instance comes from
 * getInstance.
 */
package ads.manager;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util.AppHolder;
import app.util.Callback;
import app.util.DateText;

public class AdManager {
    public static AdManager instance;

    public Activity activity = null;
    /**
     * The banner that failed with no-fill just before a fallback was tried; it is hidden once the
     * fallback loads.
     */
    public AdView previousBanner = null;
    public AdView currentBanner = null;
    /**
     * Called with this manager when a banner fails and no fallback is left. shownListener is
     * called when a banner has loaded and been made visible.
     */
    public Callback failListener = null;
    public Callback shownListener = null;
    /**
     * Captured once when the manager is built, so AppHolder.instance must already be set before
     * the first getInstance call.
     */
    public AppHolder preferences = AppHolder.instance;
    /**
     * Minimum gap between interstitials. showInterstitial turns it into milliseconds, so 600 means
     * 600000 ms.
     */
    public long intervalSeconds = 600;
    public InterstitialAd interstitial = null;
    /**
     * Set by showInterstitial just before showing. AdEventListener completes it with null and
     * clears it when the ad is dismissed or fails to show.
     */
    public Callback pendingCallback = null;
    /**
     * Only the ids of the first loadInterstitial call are kept. AdEventListener reuses them to
     * reload after a dismissal.
     */
    public String adUnitId = null;
    public String fallbackAdUnitId = null;
    /**
     * In the shown code, this becomes true only when a load fails with no further retry.
     */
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

    public void loadInterstitial(final Activity activity, final String unitId, final String fallbackUnitId) {
        try {
            // Stored even when ads are off, because showInterstitial and the reload after
            // dismissal both take the activity from here.
            this.activity = activity;
            if (shouldShowAds()) {
                // A held interstitial is never replaced, so repeated calls are no-ops until it is
                // shown or fails. A null or empty id does nothing.
                if (unitId != null && unitId.length() > 0 && this.interstitial == null) {
                    // On the fallback retry adUnitId is already set, so the remembered pair stays
                    // the original primary and fallback.
                    if (this.adUnitId == null) {
                        this.adUnitId = unitId;
                        this.fallbackAdUnitId = fallbackUnitId;
                    }
                    AdRequest.Builder builder = new AdRequest.Builder();
                    InterstitialAd.load(activity, unitId, new AdRequest(builder), new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            AdManager.this.interstitial = null;
                            // on error code 3 retry once with the fallback ad unit
                            if (error.getCode() != AdRequest.ERROR_CODE_NO_FILL || fallbackUnitId == null) {
                                AdManager.this.hasBeenLoaded = true;
                            } else {
                                // The retry passes null as its fallback, so the chain stops after
                                // one retry. Example: the primary gives no-fill, the fallback is
                                // loaded; if the fallback also gives no-fill, hasBeenLoaded is
                                // set.
                                AdManager.this.loadInterstitial(activity, fallbackUnitId, null);
                            }
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            AdManager adManager = AdManager.this;
                            adManager.interstitial = ad;
                            InterstitialAd loaded = adManager.interstitial;
                            if (loaded != null) {
                                // The listener is attached right away so that show failures and
                                // dismissals reset the manager's state.
                                loaded.setFullScreenContentCallback(new AdEventListener(adManager));
                            }
                        }
                    });
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns true only once a request has been sent. It returns false for a null view, a premium
     * user, a subscriber when checkSubscription is set, or any exception. The recursive call moves
     * lastFallbackBanner into the fallback slot and passes null, so at most three views are tried.
     */
    public boolean showBanner(final Activity activity, final AdView adView, final boolean checkSubscription, final AdView fallbackBanner, final AdView lastFallbackBanner) {
        if (adView == null) {
            return false;
        }
        // Set before the premium check, so even a refused call changes which banner the listener
        // callbacks act on.
        this.currentBanner = adView;
        try {
            if (this.preferences.isPremium()) {
                return false;
            }
            // With checkSubscription false, a subscription is ignored here and only premium blocks
            // the banner.
            if (!checkSubscription || !this.preferences.hasSubscription()) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = new AdRequest(builder);
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // on error code 3 try the next banner view
                        if (error.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                            AdView nextBanner = fallbackBanner;
                            if (nextBanner != null) {
                                // At this point currentBanner is still the failed view. The
                                // recursive call then makes nextBanner current, and its onAdLoaded
                                // hides the failed view.
                                AdManager.this.previousBanner = AdManager.this.currentBanner;
                                AdManager.this.showBanner(activity, nextBanner, checkSubscription, lastFallbackBanner, null);
                                return;
                            }
                        }
                        if (AdManager.this.failListener != null) {
                            AdManager.this.failListener.onResult(AdManager.this);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdLoaded() {
                        AdManager adManager = AdManager.this;
                        // Checked again when the ad arrives, so a user who became premium or
                        // subscribed while it loaded gets no visible banner. The listener acts on
                        // the manager's currentBanner, not on the view it was attached to.
                        if (!adManager.shouldShowAds()) {
                            if (adManager.currentBanner != null) {
                                adManager.currentBanner.setVisibility(View.GONE);
                            }
                            return;
                        }
                        if (adManager.previousBanner != null) {
                            adManager.previousBanner.setVisibility(View.GONE);
                        }
                        if (adManager.currentBanner != null) {
                            adManager.currentBanner.setVisibility(View.VISIBLE);
                        }
                        if (adManager.shownListener != null) {
                            adManager.shownListener.onResult(adManager);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        AppHolder holder = AdManager.this.preferences;
                        // Each open adds one to the stored click count and saves today's date and
                        // the current time in milliseconds. Each value is committed on its own.
                        int clickCount = holder.getAdClickCount();
                        holder.preferences.edit().putInt("AdClickCountKey", clickCount + 1).commit();
                        long today = DateText.today().toMillis();
                        holder.preferences.edit().putLong("AdClickKey", today).commit();
                        long now = DateText.now().toMillis();
                        holder.preferences.edit().putLong("AdClickTimeKey", now).commit();
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                adView.loadAd(request);
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public boolean shouldShowAds() {
        if (this.preferences.isPremium()) {
            return false;
        }
        return !this.preferences.hasSubscription();
    }

    /**
     * When the ad is shown, AdEventListener completes onShowCallback later; otherwise it is
     * completed here with null. The caller therefore continues in both cases.
     */
    public void showInterstitial(Callback onShowCallback) {
        boolean showAd = false;
        long intervalMillis = this.intervalSeconds * 1000L;
        // No ad is shown to premium, subscribed or blocked users, or when no interstitial has
        // loaded.
        if (!(this.preferences.isPremium() || this.interstitial == null || this.preferences.hasSubscription() || this.preferences.isBlocked())) {
            // The stored time defaults to 0, so the first ad passes. Example: last shown at T, now
            // T+599999 ms gives no show with the 600 s interval, while T+600000 ms shows it.
            if (this.adUnitId != null && DateText.now().toMillis() - this.preferences.preferences.getLong("IsFullAdShownNowKey", 0L) >= intervalMillis) {
                // Stored before show, because the listener may fire and read it as soon as the
                // ad's screen opens or fails.
                this.pendingCallback = onShowCallback;
                this.interstitial.show(this.activity);
                showAd = true;
            }
        }
        if (!showAd && onShowCallback != null) {
            onShowCallback.onResult(null);
        }
    }

    /**
     * Returns a Callback that ignores its argument and tries an interstitial with no follow-up
     * callback, so any Callback hook can trigger an ad.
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
