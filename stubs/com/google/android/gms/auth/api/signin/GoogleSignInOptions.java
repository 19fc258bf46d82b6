package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Sign-In options (GoogleSignInOptions): DEFAULT_SIGN_IN is the plain Google
 * sign-in, DEFAULT_GAMES_SIGN_IN the Play Games sign-in (with the saved-games scope), SCOPE_EMAIL
 * the e-mail scope. A Builder starts from one of them; its fields are the scopes, whether a
 * server auth code, a forced refresh token and an ID token are asked for, and the server client
 * id. checkServerClientId(clientId) checks a client id, requestScopes(scope), requestId() and
 * requestProfile() add scopes, build() builds the options.
 */
public class GoogleSignInOptions {
    public static final Scope SCOPE_EMAIL = new Scope("email");
    /**
     * Empty here; the real DEFAULT_SIGN_IN asks for the id and profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(Collections.<Scope>emptySet(), false, false, false, null);
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(Collections.singleton(Drive.SCOPE_APPFOLDER), false, false, false, null);

    public final Set<Scope> scopes;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final boolean idTokenRequested;
    public final String serverClientId;

    GoogleSignInOptions(Set<Scope> scopes, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, boolean idTokenRequested, String serverClientId) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        public Set<Scope> scopes;
        public boolean serverAuthCodeRequested;
        public boolean forceCodeForRefreshToken;
        public boolean idTokenRequested;
        public String serverClientId;

        public Builder(GoogleSignInOptions base) {
            scopes = new HashSet<>(base.scopes);
            serverAuthCodeRequested = base.serverAuthCodeRequested;
            forceCodeForRefreshToken = base.forceCodeForRefreshToken;
            idTokenRequested = base.idTokenRequested;
            serverClientId = base.serverClientId;
        }

        /** Returns the server client id, which may not be null or empty. */
        public String checkServerClientId(String clientId) {
            if (clientId == null || clientId.isEmpty()) {
                throw new IllegalArgumentException("The server client id is null or empty");
            }
            return clientId;
        }

        public Builder requestScopes(Scope scope) {
            scopes.add(scope);
            return this;
        }

        /** Asks for the account id. */
        public Builder requestId() {
            return requestScopes(new Scope("openid"));
        }

        /** Asks for the profile (the display name). */
        public Builder requestProfile() {
            return requestScopes(new Scope("profile"));
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, serverAuthCodeRequested, forceCodeForRefreshToken, idTokenRequested, serverClientId);
        }
    }
}
