package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;

/**
 * Base of the one settings object of the app (AppPreferences, GameLibrary, GameSettings): the
 * preferences file, the resources and the audio manager. The object made last is reached through
 * instance.
 */
public class AppHolder {

    /**
     * Each constructor call overwrites this, so it holds the last object made.
     */
    public static AppHolder instance;
    /** Immersive mode needs API 19. */
    public static boolean immersiveAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public final Context context;
    /** The "Preferences" file, which SettingsPrefs and SkinManager read as well. */
    public final SharedPreferences preferences;
    public final Resources resources;
    public final AudioManager audioManager;
    public boolean onlineSession;

    public AppHolder(Activity activity) {
        // The application context is kept so the holder does not keep the activity alive.
        context = activity.getApplicationContext();
        preferences = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        resources = context.getResources();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        instance = this;
    }

    public String getString(int resId) {
        return resources.getString(resId);
    }

    /** A yes/no flag of the app, such as whether a prompt may still be shown. */
    public boolean isEnabled(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setEnabled(String key, boolean enabled) {
        // commit() writes synchronously before returning.
        preferences.edit().putBoolean(key, enabled).commit();
    }

    public boolean hintsEnabled() {
        return preferences.getBoolean("EnableHintKey", false);
    }

    public boolean isAppUnlocked() {
        return preferences.getBoolean("AppUnlocked", false);
    }

    /** This build is the free one; no full version is sold through it. */
    public boolean hasFullVersion() {
        return false;
    }

    /** No subscription is sold through this build. */
    public boolean hasSubscription() {
        return false;
    }

    public boolean isAdsRemoved() {
        return preferences.getBoolean("AdsRemoved", false);
    }

    public void setAdsRemoved() {
        preferences.edit().putBoolean("AdsRemoved", true).commit();
    }

    public boolean isPremium() {
        // Any one flag makes premium; hasFullVersion is always false here.
        return isAppUnlocked() || hasFullVersion() || isAdsRemoved();
    }

    /** Ad clicks counted today (AdManager stores the count and the day of the last click). */
    public int getAdClickCount() {
        // The stored day must equal today's midnight exactly; a count from any other day reads as
        // 0.
        if (preferences.getLong("AdClickKey", 0L) != DateText.today().toMillis()) {
            return 0;
        }
        return preferences.getInt("AdClickCountKey", 0);
    }

    /** Full-screen ads stop for the day after this many clicks on ads. */
    public int maxAdClicks = 3;

    public boolean isBlocked() {
        // With maxAdClicks 3, the third click today blocks.
        return getAdClickCount() >= maxAdClicks;
    }

    /** Read by AdManager.showInterstitial to keep its interval between full-screen ads. */
    public void recordFullAdShown() {
        // Wall-clock time in milliseconds, so a clock change shifts the interval.
        preferences.edit().putLong("IsFullAdShownNowKey", DateText.now().toMillis()).commit();
    }
}
