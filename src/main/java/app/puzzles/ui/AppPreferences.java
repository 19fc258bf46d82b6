/*
 * Keeps app settings and player data, most of them read from and written straight to the inherited
 * preferences store on each call. A few values (the online rating, the avatar bitmap and the stats
 * table) are loaded lazily into static fields, so every instance shares one cached copy. The
 * online rating is read from an encrypted entry when one exists and from a plain entry otherwise,
 * and the methods here write it back only in encrypted form, through setOnlineInfo or
 * saveEncryptedOnlineInfo. Block lists are string sets in preferences that are copied before any
 * change, and serialized lists such as the games history go through loadList and saveList.
 */
package app.puzzles.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.util.Base64;

import chess.engine.GameUtils;
import game.rules.Rating;
import game.rules.ResultTable;
import app.util.AppHolder;
import app.util.DateText;
import app.util.TextUtil;

import elmelio.ui.games.SavedBoardGame;
import elmelio.ui.games.SavedGameInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class AppPreferences extends AppHolder {

    /**
     * Static, so the decoded avatar is shared by all instances; setAvatar fills it, or getAvatar
     * fills it lazily.
     */
    public static Bitmap avatarBitmap;
    /**
     * Cached online rating shared by all instances; it stays null until getOnlineInfo loads it or
     * setOnlineInfo replaces it.
     */
    public static Rating onlineInfo;
    public static Rating onlineInfoBackup;

    public static boolean isDebugMode = false;
    public static boolean isSinglePlayerSession = false;
    public static boolean isPremium = false;

    public static boolean showBoardFrame = true;
    public static boolean isFirstLaunch = true;

    /**
     * Static stats cache that getStats fills once and saveStats writes back.
     */
    public static ResultTable statsCache;

    public boolean isDarkMode = false;
    public boolean isTutorialShown = false;
    public boolean isHintsEnabled = false;
    public boolean isSoundOn = false;
    public boolean isVibrationOn = false;
    public boolean isAnimationOn = false;
    public boolean isCoordinatesShown = false;

    /**
     * Range of difficulty levels; getStats sizes the table as maxLevel - minLevel + 1, which is 7
     * with these defaults.
     */
    public int minLevel = 1;
    public int maxLevel = 7;

    public int defaultDifficulty = 3;
    public boolean isTimerOn = false;

    public int lastPuzzleIndex = 0;

    public int hintLimit = 3;

    public boolean isAutoSave = false;

    public boolean isMarkLastMove = true;
    public boolean isNotificationOn = false;
    public int moveCount = 0;
    public int debutMoves = 0;
    public int undoCount = 0;
    public int redoCount = 0;
    public boolean isFlipped = false;
    public boolean isLocked = false;

    /**
     * A 1-based skin number used when none is stored; getCurrentSkin subtracts 1 from it to index
     * skins.
     */
    public int defaultSkin = 1;
    public List<SkinBase> skins = new ArrayList<>();

    public boolean isSkinLoaded = false;
    public boolean isPuzzleModeOn = true;
    public boolean isReplayMode = false;
    public boolean isGameFinished = false;

    public boolean isOnlineMode = false;
    public boolean isRated = false;

    public boolean isTrialOver = true;
    public boolean isSoundMuted = false;

    public boolean isFlagged = false;
    public boolean isSaved = false;
    public boolean isAdsHidden = false;

    public boolean darkCells = true;
    public boolean isHighlighted = true;

    public AppPreferences(Activity activity) {
        super(activity);
        // Loading the rating here means the cache exists from construction on, and its online flag
        // is set from the unlock state each time an instance is built.
        getOnlineInfo().online = isAppUnlocked() || hasFullVersion();
    }

    public Rating getOnlineInfo() {
        if (onlineInfo == null) {

            // The text of a default Rating is the fallback when neither stored entry is present.
            String defaultData = new Rating().toString();
            String data = preferences.getString("myOnlineInfo", defaultData);

            // A non-empty encrypted entry takes precedence over the plain one.
            String encryptedData = preferences.getString("myEncryptedOnlineInfo", "");
            if (!TextUtil.isEmpty(encryptedData)) {
                if (encryptedData != null) {
                    try {
                        // the DES key is built from the preference name
                        String keyText = "" + (encryptedData.length() > 10
                                ? "myEncryptedOnlineInfo" + "" : "myEncryptedOnlineInfo");
                        // This reverses the Base64 step of saveEncryptedOnlineInfo, and the key
                        // comes from the same text there, so only data written by that method
                        // decrypts.
                        byte[] encryptedBytes = Base64.decode(encryptedData, 0);
                        DESKeySpec spec = new DESKeySpec(keyText.getBytes("UTF8"));
                        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.DECRYPT_MODE, key);
                        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
                        data = new String(decryptedBytes);
                    } catch (Exception e) {
                        // Any decode or decryption failure leaves data null, and that null is what
                        // Rating.parse receives.
                        data = null;
                    }
                } else {
                    data = null;
                }
            }
            onlineInfo = Rating.parse(data);

            // A blank name is replaced by the country code of the device locale, so a locale of
            // en_US gives "US".
            if (onlineInfo.playerName.equals("")) {
                onlineInfo.playerName = resources.getConfiguration().locale.getCountry();
            }
        }

        return onlineInfo;
    }

    public boolean hasCustomAvatar() {
        // Needs both an avatar (stored or cached) and the show flag, which defaults to true and is
        // cleared by onAvatarCensored.
        return getAvatar() != null && preferences.getBoolean("ShowCustomAvatarKey", true);
    }

    public void saveEncryptedOnlineInfo() {
        // Works only on the static cache, so it does nothing when no rating has been loaded or set
        // yet.
        Rating info = onlineInfo;
        if (info != null) {
            String data = info.toString();
            String encryptedData = null;
            if (data != null) {
                try {
                    // the DES key is built from the preference name
                    String keyText = "" + (data.length() > 10
                            ? "myEncryptedOnlineInfo" + "" : "myEncryptedOnlineInfo");
                    DESKeySpec spec = new DESKeySpec(keyText.getBytes("UTF8"));
                    SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                    byte[] bytes = data.getBytes("UTF8");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    // Base64 flag 0 is the default encoding, which matches the decode flag in
                    // getOnlineInfo.
                    encryptedData = Base64.encodeToString(cipher.doFinal(bytes), 0);
                } catch (Exception e) {}
            }
            // If encryption throws, encryptedData stays null; SharedPreferences.Editor treats a
            // null string as removing the key, so the next load falls back to the plain entry.
            preferences.edit().putString("myEncryptedOnlineInfo", encryptedData).commit();
        }
    }

    public void unlockApp() {
        // Persists the unlock and sets the flag on the cached rating too, so the cache reflects it
        // without being reloaded.
        preferences.edit().putBoolean("AppUnlocked", true).commit();
        getOnlineInfo().online = true;
    }

    public void setAvatar(Bitmap avatar) {
        // A null bitmap leaves both the cache and the stored avatar unchanged.
        if (avatar == null) {
            return;
        }
        avatarBitmap = avatar;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Stored as a JPEG at quality 80 in Base64 text under the key that getAvatar reads, and
        // showing the custom avatar is switched back on.
        avatar.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        String data = Base64.encodeToString(stream.toByteArray(), 0);
        this.preferences.edit().putString("myCustomAvatarKey2", data).commit();
        this.preferences.edit().putBoolean("ShowCustomAvatarKey", true).commit();
    }

    public boolean isAvatarBlocked(String avatarString) {
        // Uses an exact string match against the stored set; a missing set reads as empty.
        return preferences.getStringSet("AvatarBlackListKey",
                new HashSet<String>()).contains(avatarString);
    }

    public boolean isPlayerBlocked(String name, boolean checkChatBlackList) {
        // A blank name is never blocked.
        if(TextUtil.isBlank(name)) return false;

        // Checks run in order: the visible list, then the hidden list that blockPlayer fills, then
        // the chat black list.
        if (this.getVisibleBlockedPlayers().contains(name)) {
            return true;
        }
        if (preferences.getStringSet("InvisibleBlockedPlayersListKey",
                new HashSet<String>()).contains(name)) {
            return true;
        }
        // The chat black list counts only when the caller asks for it and the ignore setting is
        // on; with checkChatBlackList true but the setting off, a name on that list still returns
        // false.
        if (!checkChatBlackList || !preferences.getBoolean("ignorePlayersFromBlackList", false)) {
            return false;
        }
        Set<String> chatBlackList = this.getChatBlackList();
        return chatBlackList.contains(name);
    }

    public String createPrivateRoomKey() {
        // Milliseconds since a fixed start date, divided by 10, so the count advances every 10 ms.
        long timestamp = (DateText.getInstance().getCurrentTime() - new Date(2020 - 1900, 2 - 1, 1).getTime()) / 10L;

        // Splits the last nine digits into three groups without zero padding: 1234567890 gives
        // "234-567-890" and 5007 gives "0-5-7". The key is also stored, so getPrivateRoomKey
        // returns it later.
        String roomKey = (timestamp / 1000000L) % 1000L + "-" + (timestamp / 1000L) % 1000L + "-" + timestamp % 1000L;
        preferences.edit().putString("PrivateRoomKey", roomKey).commit();
        return roomKey;
    }

    public Bitmap getAvatar() {
        // Decodes the stored Base64 JPEG only on first use and returns null when nothing is
        // stored.
        if (this.avatarBitmap == null) {
            String avatarString = preferences.getString("myCustomAvatarKey2", null);
            if (avatarString == null) {
                return null;
            }
            byte[] bytes = Base64.decode(avatarString, 0);
            avatarBitmap = GameUtils.decodeBitmap(bytes);
        }
        return this.avatarBitmap;
    }

    public boolean isMarkLastMoveEnabled() {
        return preferences.getBoolean("UseMarkLastMove", true);
    }

    public Rating getOnlineInfoBackup() {
        // Unlike getOnlineInfo there is no default here: an empty or missing entry gives null and
        // leaves the cache unset, so later calls read preferences again.
        if (onlineInfoBackup == null) {
            String data = preferences.getString("myOnlineInfoBackup", null);
            if (TextUtil.isEmpty(data)) {
                return null;
            }
            onlineInfoBackup = Rating.parse(data);
        }
        return onlineInfoBackup;
    }

    public String getParentalControlPassword() {
        return preferences.getString("ParentalControlPsw", "");
    }

    public String getPrivateRoomKey() {
        return preferences.getString("PrivateRoomKey", "");
    }

    public boolean isQuickMovesEnabled() {
        return preferences.getBoolean("QuickMovesKey", false);
    }

    public String getSavedGameBoardData() {
        return this.preferences.getString("SavedGameBoardData", "");
    }

    public boolean isSavedGameMyCheckersWhite() {
        return preferences.getBoolean("SavedGameMyCheckersAreWhites", true);
    }

    public boolean isBoardFrameShown() {
        // The static showBoardFrame supplies the default when no setting is stored.
        return preferences.getBoolean("ShowBoardFrame", showBoardFrame);
    }

    public boolean isCustomAvatarShown() {
        return preferences.getBoolean("ShowCustomAvatarKey", true);
    }

    public ResultTable getStats() {
        if (statsCache == null) {
            // The second argument is the number of levels; the default range 1..7 gives 7.
            statsCache = ResultTable.parse(preferences.getString("StatsData", ""), maxLevel - minLevel + 1);
        }
        return statsCache;
    }

    public Set<String> getVisibleBlockedPlayers() {
        // The returned set comes straight from SharedPreferences and must not be modified, which
        // is why addVisibleBlockedPlayer copies it first.
        return preferences.getStringSet("VisibleBlockedPlayersListKey",
                new HashSet<String>());
    }

    public int getMoveCount() {
        return moveCount;
    }

    public boolean isAvatarCensored() {
        // Counts as censored only when the stored value is 3 or more; 0, 1 or 2 give false.
        return preferences.getInt("IsAvatarCensoredKey", 0) > 2;
    }

    public boolean isFeatureDisabled() {
        return false;
    }

    public boolean isChatEnabled() {
        return preferences.getBoolean("IsChatEnabledKey", true);
    }

    public void saveStats() {
        // Writes nothing unless the cache has been filled, for example by getStats.
        if (statsCache != null) {
            String data = this.statsCache.toString();
            preferences.edit().putString("StatsData", data).commit();
        }
    }

    public void setOnlineInfo(Rating onlineInfo) {
        // A null rating is ignored, which keeps both the cache and the stored entry.
        if (onlineInfo == null) {
            return;
        }

        this.onlineInfo = onlineInfo;
        // Saving right away keeps the encrypted entry in step with the cache.
        saveEncryptedOnlineInfo();
    }

    public void addVisibleBlockedPlayer(String name) {
        // Copied into a new HashSet because the set that SharedPreferences returns must not be
        // changed in place.
        Set<String> players = new HashSet<>(getVisibleBlockedPlayers());
        players.add(name);
        preferences.edit().putStringSet("VisibleBlockedPlayersListKey", players).commit();
    }

    public void setAutologin(boolean autologin) {
        preferences.edit().putBoolean("AutologinKey", autologin).commit();
    }

    public void setSinglePlayerSession(boolean singlePlayerSession) {
        // Starting a single-player session ends any online session, and setOnlineSession does the
        // reverse, so after either call at most one of the two flags is true.
        this.isSinglePlayerSession = singlePlayerSession;
        onlineSession = false;
    }

    public void setChosenSkin(int skin) {
        preferences.edit().putInt("ChosenSkin", skin).commit();
    }

    public void setOnlineSession(boolean online) {
        onlineSession = online;
        isSinglePlayerSession = false;
    }

    public boolean isChatBlocked(String name) {
        return getChatBlackList().contains(name);
    }

    public void setSavedGameBoardData(String data) {
        preferences.edit().putString("SavedGameBoardData", data).commit();
    }

    public void setSinglePlayer(boolean singlePlayer) {
        // Besides storing the preference, this ends both kinds of session.
        preferences.edit().putBoolean("IsSinglePlayer", singlePlayer).commit();
        onlineSession = false;
        isSinglePlayerSession = false;
    }

    public void setExtendedSavedGameHistory(String data) {
        preferences.edit().putString("ExtentedSavedGameHistory", data).commit();
    }

    public void setMyCheckersWhite(boolean white) {
        preferences.edit().putBoolean("MyCheckersAreWhites", white).commit();
    }

    public void setSavedGameBeginWhite(boolean white) {
        preferences.edit().putBoolean("SavedGameBeginWhites", white).commit();
    }

    public void setSavedGameSinglePlayer(boolean singlePlayer) {
        preferences.edit().putBoolean("SavedGameIsSinglePlayer", singlePlayer).commit();
    }

    public void setSavedGameMyCheckersWhite(boolean white) {
        preferences.edit().putBoolean("SavedGameMyCheckersAreWhites", white).commit();
    }

    public void setSavedIsFreshGame(boolean freshGame) {
        preferences.edit().putBoolean("SavedIsFreshGame", freshGame).commit();
    }

    public boolean isIgnoringBlackList() {
        return preferences.getBoolean("ignorePlayersFromBlackList", false);
    }

    public void disableChat() {
        preferences.edit().putBoolean("IsChatEnabledKey", false).commit();
    }

    public void enableChat() {
        preferences.edit().putBoolean("IsChatEnabledKey", true).commit();
    }

    public Set<String> getAvatarBlackList() {
        return preferences.getStringSet("AvatarBlackListKey",
                new HashSet<String>());
    }

    public int getDebutMoves() {
        return debutMoves;
    }

    public Set<String> getChatBlackList() {
        return preferences.getStringSet("ChatBlackListKey",
                new HashSet<String>());
    }

    public SkinBase getCurrentSkin() {
        int skinId = getChosenSkin();
        // The chosen skin is 1-based, so skin 1 reads index 0; skins must hold at least that many
        // entries or get throws IndexOutOfBoundsException.
        SkinBase skin = skins.get(skinId - 1);
        return skin;
    }

    public int getChosenSkin() {
        return preferences.getInt("ChosenSkin", defaultSkin);
    }

    public boolean isDarkCells() {
        return preferences.getBoolean("DarkCellsKey", darkCells);
    }

    public int getDifficulty() {
        return preferences.getInt("DifficultyValue", defaultDifficulty);
    }

    public boolean isHighlightCells() {
        return preferences.getBoolean("HighlightCells", true);
    }

    public boolean isSinglePlayerSessionActive() {
        return this.isSinglePlayerSession;
    }

    public boolean isOnlineSession() {
        return onlineSession;
    }

    public boolean isSinglePlayer() {
        return preferences.getBoolean("IsSinglePlayer", true);
    }

    /** Options of the settings dialog that this build offers; GameSettings turns on its own. */
    public boolean hasDarkCellsOption, hasParentalControl, hasBoardNumbersOption, hasBiggerFiguresOption,
            hasAutoDiceOption, hasLongMovesOption, hasDoublingCubeOption, hasHighlightCellsOption,
            hasHighlightHomeOption, hasBoardFrameOption, hideSinglePlayerOption, hasMarkLastMoveOption,
            hasShowAttackedPiecesOption, hasHintOption, hasDifficultyOption, hasBoardSizeOption, hasSkinOption;
    public boolean defaultShowBiggerFigures, defaultShowAttackedPieces;
    public int maxBoardSize, defaultBoardSize;
    /** Columns of the stats table and the name of the online score (coins or sponsor points). */
    public boolean showDraws, showDuration, showMars, coinsMode;
    public static boolean flipHorizontallyAvailable, undoAvailable;
    public boolean onlineEnabled;

    /** A position from the board composer waiting to be played. */
    public SavedBoardGame composedGame;
    public List<SavedGameInfo> gamesHistory;

    public boolean isPlaySounds() {
        return preferences.getBoolean("PlaySounds", true);
    }

    public boolean isParentalLocked() {
        // Any non-empty password turns the lock on; the default empty string means unlocked.
        return !TextUtil.isEmpty(getParentalControlPassword());
    }

    /** Set while an online game runs, so leaving it counts as a loss on the next start. */
    public void setEscapeGame(boolean escaped) {
        preferences.edit().putBoolean("EscapeGameKey", escaped).commit();
    }

    /** Finished online games, newest last (stored under "GamesHistoryKey"). */
    public List<SavedGameInfo> getGamesHistory() {
        if (gamesHistory == null) {
            // Loaded once and then kept, so changes made to the returned list are what
            // saveGamesHistory writes.
            gamesHistory = loadList("GamesHistoryKey");
        }
        return gamesHistory;
    }

    public void saveGamesHistory() {
        saveList("GamesHistoryKey", getGamesHistory());
    }

    /** A list stored serialized under key; an empty list when there is none or it cannot be read. */
    @SuppressWarnings("unchecked")
    public <T> List<T> loadList(String key) {
        List<T> list = null;
        try {
            // A missing key passes an empty string to deserialize. Any exception is caught and
            // logged, and a failure or a null result gives a new empty list, so callers never get
            // null.
            list = (List<T>) GameUtils.deserialize(preferences.getString(key, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<T>();
    }

    public void saveList(String key, List<?> list) {
        try {
            // Serializes a fresh ArrayList copy, so the stored object is an ArrayList whatever
            // list type is passed in; a failure is only logged and leaves the old value in place.
            preferences.edit().putString(key, GameUtils.serialize(new ArrayList<>(list))).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Players that reported this player are no longer matched with it. */
    public void blockPlayer(String name) {
        // Copied before adding for the same reason as in addVisibleBlockedPlayer; adding a name
        // that is already present changes nothing.
        Set<String> players = new HashSet<>(preferences.getStringSet("InvisibleBlockedPlayersListKey", new HashSet<String>()));
        players.add(name);
        preferences.edit().putStringSet("InvisibleBlockedPlayersListKey", players).commit();
    }

    /** Called after each report of the avatar; once it counts as censored it is no longer shown. */
    public void onAvatarCensored() {
        // Hides the avatar only once the count passes 2; the stored avatar itself is kept.
        if (isAvatarCensored()) {
            preferences.edit().putBoolean("ShowCustomAvatarKey", false).commit();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing service and no active network report false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
