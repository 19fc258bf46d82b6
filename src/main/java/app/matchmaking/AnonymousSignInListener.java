package app.matchmaking;

import com.google.firebase.auth.FirebaseUser;

/**
 * Success listener of the guest (anonymous) sign-in: the player is signed in as a guest with the
 * default name.
 */
public class AnonymousSignInListener implements c.b.b.a.m.g<FirebaseUser> {
    public final AuthManager helper;

    public AnonymousSignInListener(AuthManager helper) {
        this.helper = helper;
    }

    @Override
    public void a(FirebaseUser user) {
        helper.loginMethod = AuthManager.LoginMethod.Anonymous;
        helper.createProfile(helper.callbacks.getDefaultName(), user.getUid());
        helper.notifyLoginState(true);
    }
}
