package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for the Drive API's scopes (Drive): SCOPE_APPFOLDER is the scope for saved games
 * (snapshots) that the Play Games sign-in asks for.
 */
public final class Drive {
    public static final Scope SCOPE_APPFOLDER = new Scope("saved-games");

    private Drive() {
    }
}
