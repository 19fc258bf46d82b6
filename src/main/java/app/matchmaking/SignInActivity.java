package app.matchmaking;

import android.content.Intent;
import android.os.Bundle;


import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.firebase.auth.FirebaseAuth;

import app.game.protocol.PlayerInfo2;
import app.strings.StringResources;
import app.checkers.ui.GameSettings;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.OptionSelectListener;
import app.puzzles.ui.AppPreferences;
import app.util.DateText;

import java.util.Date;

/**
 * Abstract activity class that provides authentication functionality
 * using FirebaseAuth with Play Games, Google and Guest sign-in.
 */
public abstract class SignInActivity extends android.app.Activity implements AuthManager.AuthCallbacks {

    public String
            serverClientId;
    public AuthManager
            signInHelper = null;

    /**
     * Gets the guest user name. It is generated and stored on first use.
     */
    @Override
    public String getDefaultName() {
        // The cast assumes the shared preferences instance is a GameSettings; any other
        // AppPreferences subtype fails here with a ClassCastException.
        AppPreferences prefs = (GameSettings) AppPreferences.instance;
        String defName = prefs.preferences.getString("GuestUserNameKey", null);

        // The name is generated only once. After that the stored value is reused, so a guest keeps
        // the same name across launches.
        if (defName == null) {
            // The suffix is the milliseconds elapsed since 9 March 2023, divided by 10. For
            // example, 1,000,000 ms after that date gives "Guest100000". The Date constructor
            // takes year minus 1900 and a zero-based month.
            defName = "Guest" + (DateText.getInstance().currentTime() - new Date(2023 - 1900, 3 - 1, 9).getTime()) / 10L;
            // commit() writes synchronously, so a second call in the same session already sees the
            // stored name.
            prefs.preferences.edit().putString("GuestUserNameKey", defName).commit();
        }

        return defName;
    }

    /**
     * Initializes the activity by creating an AuthManager instance
     * and configuring the Google and Play Games sign-in clients.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is kept if it already exists, so a subclass may supply its own AuthManager
        // before this runs.
        if (signInHelper == null) {
            signInHelper = new AuthManager();
        }

        AuthManager helper = signInHelper;
        String clientId = serverClientId;
        // The activity and callbacks must be set before any sign-in intent is started, because
        // results are routed back through them.
        helper.activity = this;
        helper.callbacks = this;
        helper.firebaseAuth = FirebaseAuth.getInstance();

        // Google sign-in client
        GoogleSignInOptions.Builder googleBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        googleBuilder.idTokenRequested = true;
        googleBuilder.checkServerClientId(clientId);
        googleBuilder.serverClientId = clientId;
        googleBuilder.scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        googleBuilder.requestProfile();
        googleBuilder.requestId();
        // This is the Google sign-in client. It requests an ID token and a server auth code for
        // serverClientId, so setServerClientId must have been called before onCreate.
        helper.googleClient = GoogleSignIn.getClient(this, googleBuilder.build());

        // Play Games sign-in client
        GoogleSignInOptions.Builder gamesBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        gamesBuilder.serverAuthCodeRequested = true;
        gamesBuilder.checkServerClientId(clientId);
        gamesBuilder.serverClientId = clientId;
        gamesBuilder.forceCodeForRefreshToken = false;
        gamesBuilder.requestScopes(Drive.SCOPE_APPFOLDER);
        GoogleSignInOptions options = gamesBuilder.build();
        // This is the Play Games client, built from the games default options and using the same
        // server client ID.
        helper.gamesClient = GoogleSignIn.getClient(helper.activity, options);
    }

    /**
     * Gets the current sign-in state
     * @return Current state of the authentication process
     * @see AuthManager.LoginMethod
     */
    public AuthManager.LoginMethod getSignInState() {
        return signInHelper.loginMethod;
    }

    /**
     * Gets the current logged-in user account
     * @return PlayerInfo2 representing the currently
     * logged-in player or null if user hasn't logged in
     * or sign-in process hasn't been completed yet
     */
    public PlayerInfo2 getCurrentUser() {
        // The profile is reported only while Firebase still has a signed-in user. A stale
        // playerInfo left after sign-out is hidden.
        return signInHelper.firebaseAuth.getCurrentUser() != null ? signInHelper.playerInfo : null;
    }

    /**
     * Checks if the user is logged in effectively
     * @return True if the user is logged in, or False if user
     * wasn't logged in or provided a profile.
     * If no profile is available but the user is logged in,
     * a signOut() is executed
     */
    public boolean isReadyToPlay() {
        // The user counts as ready only if Firebase has a user and a login method plus a profile
        // are both present; otherwise the Firebase session is dropped.
        boolean answer = signInHelper.firebaseAuth.getCurrentUser() != null;

        if (answer) {
            AuthManager.LoginMethod signInState = signInHelper.loginMethod;
            PlayerInfo2 currentUser;

            if (signInState == AuthManager.LoginMethod.None) {
                // logged in at Firebase without a sign-in method: reset the state
                signOut();
                return false;
            } else {
                currentUser = getCurrentUser();
                if (currentUser == null) {
                    signOut();
                    return false;
                }
            }
        }

        return answer;
    }

    /**
     * Logs the user out of Firebase
     */
    public void signOut() {
        signInHelper.firebaseAuth.signOut();
    }

    /**
     * Configures the server client ID for authentication
     * @param id Server client ID to be used for authentication
     */
    public void setServerClientId(String id) {
        this.serverClientId = id;
    }

    /**
     * Unlocks a Play Games achievement; only a Play Games sign-in has achievements.
     */
    public void sendGamesMessage(String achievementId) {
        if (getSignInState() == AuthManager.LoginMethod.GoogleGames) {
            Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(achievementId);
        }
    }

    /**
     * Submits a score to a Play Games leaderboard; only a Play Games sign-in has leaderboards.
     */
    public void submitScore(String leaderboardId, long score) {
        if (getSignInState() == AuthManager.LoginMethod.GoogleGames) {
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).submitScore(leaderboardId, score);
        }
    }

    /**
     * Handle activity results for authentication
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Process sign-in results
        signInHelper.handleActivityResult(requestCode, data);
    }

    /**
     * Signs out the user before destroying the activity
     */
    @Override
    public void onDestroy() {
        // Signing out on destroy means every new activity instance starts unauthenticated.
        this.signOut();
        super.onDestroy();
    }

    /**
     * Creates the profile if the user is signed in but has none yet
     */
    @Override
    public void onStart() {
        super.onStart();

        // isReadyToPlay already signs out when there is no profile, so this branch can only be
        // reached once a profile exists.
        if (isReadyToPlay() && getCurrentUser() == null) {
            signInHelper.createProfile(null, null);
        }
    }

    /**
     * Display submenu with sign-in options using ActionMenu
     * Handles user sign-in based on selected option
     * Provides options for "Play games", "Google" and "Guest" sign-in
     * @see ActionMenuBuilder
     */
    public void showSignInOptions() {
        // If the user is already signed in, the menu is skipped and the login state is reported
        // directly.
        if (isReadyToPlay()) {
            if (getCurrentUser() == null) {
                signInHelper.createProfile(null, null);
            }

            signInHelper.notifyLoginState(true);
        } else {
            final ActionMenuBuilder menu = new ActionMenuBuilder(this);

            // Add submenu items for Sign In options
            menu.addItem(getString(StringResources.term_button_signin_play_games));
            menu.addItem(getString(StringResources.term_button_signin_google));
            menu.addItem(getString(StringResources.term_button_signin_guest));

            menu.setOnSelectListener(new OptionSelectListener() {
                @Override
                public boolean onSelect(int selectedOption, int currentAppType) {
                    // The option indexes follow the order in which items were added: 0 is Play
                    // Games, 1 is Google, 2 is Guest.
                    switch (selectedOption) {
                        case 0: {
                            AuthManager helper = signInHelper;
                            helper.loginMethod = AuthManager.LoginMethod.GoogleGames;
                            Intent intent = helper.gamesClient.getSignInIntent();
                            // Both interactive flows share request code 12123, which
                            // handleActivityResult receives through onActivityResult.
                            helper.activity.startActivityForResult(intent, 12123);
                            break;
                        }
                        case 1: {
                            AuthManager helper = signInHelper;
                            helper.loginMethod = AuthManager.LoginMethod.Google;
                            Intent intent = helper.googleClient.getSignInIntent();
                            helper.activity.startActivityForResult(intent, 12123);
                            break;
                        }
                        case 2: {
                            AuthManager helper = signInHelper;
                            // Guest sign-in is done as an anonymous Firebase sign-in, with the
                            // result passed to AnonymousSignInListener.
                            helper.firebaseAuth.signInAnonymously().addOnSuccessListener(new AnonymousSignInListener(helper));
                            break;
                        }
                        default:
                            menu.dismiss();
                            break;
                    }
                    return true;
                }
            });
        }
    }
}
