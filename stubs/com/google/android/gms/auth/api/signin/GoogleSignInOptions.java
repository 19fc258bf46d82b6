package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Sign-In options (GoogleSignInOptions): o is the plain Google sign-in, p the
 * Play Games sign-in (with the saved-games scope), r the e-mail scope. A Builder starts from one of
 * them; its fields are the scopes (a), whether a server auth code (b_4), a forced refresh token
 * (c) and an ID token (d) are asked for, and the server client id (e). a(clientId) checks a
 * client id, a(scope), b() and c() add scopes, a() builds the options.
 */
public class GoogleSignInOptions {
    public static final Scope r = new Scope("email");
    public static final GoogleSignInOptions o = new GoogleSignInOptions(Collections.<Scope>emptySet(), false, false, false, null);
    public static final GoogleSignInOptions p = new GoogleSignInOptions(Collections.singleton(c.b.b.a.f.a_2.e), false, false, false, null);

    public final Set<Scope> scopes;
    public final boolean serverAuthCodeRequested;
    public final boolean forceRefreshToken;
    public final boolean idTokenRequested;
    public final String serverClientId;

    GoogleSignInOptions(Set<Scope> scopes, boolean serverAuthCodeRequested, boolean forceRefreshToken, boolean idTokenRequested, String serverClientId) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceRefreshToken = forceRefreshToken;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        public Set<Scope> a;
        public boolean b_4;
        public boolean c;
        public boolean d;
        public String e;

        public Builder(GoogleSignInOptions base) {
            a = new HashSet<>(base.scopes);
            b_4 = base.serverAuthCodeRequested;
            c = base.forceRefreshToken;
            d = base.idTokenRequested;
            e = base.serverClientId;
        }

        /** Returns the server client id, which may not be null or empty. */
        public String a(String clientId) {
            if (clientId == null || clientId.isEmpty()) {
                throw new IllegalArgumentException("The server client id is null or empty");
            }
            return clientId;
        }

        public Builder a(Scope scope) {
            a.add(scope);
            return this;
        }

        /** Asks for the account id. */
        public Builder b() {
            return a(new Scope("openid"));
        }

        /** Asks for the profile (the display name). */
        public Builder c() {
            return a(new Scope("profile"));
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a, b_4, c, d, e);
        }
    }
}
