// Stand-in for Play services' auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable: one sign-in options extension; e is its type.
// Built from a parcel by the project's TypedParcelCreator at index 15, which is also its CREATOR.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class GoogleSignInOptionsExtensionParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(15);

    public final int versionCode;
    public final int e;
    public final Bundle bundle;

    public GoogleSignInOptionsExtensionParcelable(int versionCode, int e, Bundle bundle) {
        this.versionCode = versionCode;
        this.e = e;
        this.bundle = bundle;
    }
}
