// Stand-in for Play services' signin.internal.zag: granted-scopes holder (a token string and a list of scopes).
// Built from a parcel by the project's MultiParcelCreator at index 1, which is also its CREATOR.
package com.google.android.gms.signin.internal;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

import java.util.ArrayList;

public class zag {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(1);

    public final String token;
    public final ArrayList<String> grantedScopes;

    public zag(String token, ArrayList<String> grantedScopes) {
        this.token = token;
        this.grantedScopes = grantedScopes;
    }
}
