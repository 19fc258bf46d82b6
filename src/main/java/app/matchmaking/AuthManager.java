package app.matchmaking;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.game.protocol.PlayerInfo2;
import app.util.TextUtil;

/**
 * Signs the player in to Firebase with a Google or Play Games account (the result of a sign-in
 * intent started with request code 12123) or as a guest, and keeps the login method and the
 * player's profile.
 */
public class AuthManager {

    public enum LoginMethod { None, Anonymous, Google, GoogleGames }

    public interface AuthCallbacks {
        String getDefaultName();

        /** Told when a sign-in ends: true when the player is signed in with a profile. */
        void onLoginStateChanged(boolean signedIn);
    }

    public Activity activity;
    public AuthCallbacks callbacks;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleClient;
    public GoogleSignInClient gamesClient;
    public LoginMethod loginMethod = LoginMethod.None;
    public PlayerInfo2 playerInfo;

    /**
     * Takes the account from a sign-in result and signs in to Firebase with it. The login method
     * was set when the sign-in intent was started.
     */
    public void handleActivityResult(int requestCode, Intent data) {
        // Results with other request codes are left alone, and the login method is not touched.
        if (requestCode != 12123) {
            return;
        }
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
            @Override
            public void onSuccess(GoogleSignInAccount account) {
                firebaseAuth.signInWithAccount(account).addOnSuccessListener(new OnSuccessListener<FirebaseUser>() {
                    @Override
                    public void onSuccess(FirebaseUser user) {
                        // With null arguments the id and name come from the Firebase user now
                        // signed in.
                        createProfile(null, null);
                        notifyLoginState(true);
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // A failed Google sign-in drops the method set at the start, so no half-finished
                // login method stays.
                loginMethod = LoginMethod.None;
                notifyLoginState(false);
            }
        });
    }

    /**
     * Builds the profile of the signed-in user; a null name or id is taken from the Firebase user,
     * and a user without a name gets the default (guest) name.
     */
    public void createProfile(String name, String id) {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        // With no Firebase user and no id given, the profile is built with a null id.
        if (id == null && user != null) {
            id = user.getUid();
        }
        if (name == null && user != null) {
            name = user.getDisplayName();
        }
        // A name that is still empty here gets the default name.
        if (TextUtil.isEmpty(name)) {
            name = callbacks.getDefaultName();
        }
        // Each call replaces the previous profile.
        playerInfo = new PlayerInfo2(id, name, null);
    }

    public void notifyLoginState(boolean signedIn) {
        callbacks.onLoginStateChanged(signedIn);
    }
}
