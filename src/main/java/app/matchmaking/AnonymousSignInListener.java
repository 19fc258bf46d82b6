package app.matchmaking;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;

/**
 * Success listener of the guest (anonymous) sign-in: the player is signed in as a guest with the
 * default name.
 */
public class AnonymousSignInListener implements OnSuccessListener<FirebaseUser> {
    public final AuthManager helper;

    public AnonymousSignInListener(AuthManager helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(FirebaseUser user) {
        // The method is set first, so the login listeners already see Anonymous.
        helper.loginMethod = AuthManager.LoginMethod.Anonymous;
        // The default name is passed in, so the Firebase user's display name is not read; the id
        // is this user's uid.
        helper.createProfile(helper.callbacks.getDefaultName(), user.getUid());
        helper.notifyLoginState(true);
    }
}
