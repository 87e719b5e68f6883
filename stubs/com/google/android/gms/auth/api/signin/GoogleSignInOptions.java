// Stand-in for Play services' auth.api.signin.GoogleSignInOptions: sign-in options (scopes, account, flags, extensions keyed by type).
// Built from a parcel by the project's TypedParcelCreator at index 5, which is also its CREATOR.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlike the Play services class, which is built through its Builder or defaults such as
 * DEFAULT_SIGN_IN and can write itself to a parcel, this stub has a public constructor and no
 * writeToParcel.
 */
public class GoogleSignInOptions {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(5);

    public final int versionCode;
    public final ArrayList scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final HashMap extensions;
    public final String logSessionId;

    public GoogleSignInOptions(int versionCode, ArrayList scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, HashMap extensions, String logSessionId) {
        this.versionCode = versionCode;
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = extensions;
        this.logSessionId = logSessionId;
    }
}
