// Stand-in for the Facebook SDK's com.facebook.share.internal.LikeContent (no served facebook-common version has it): the object a like is for,
// its values kept in one Bundle, parcelled as that Bundle. The project's TypedParcelCreator builds it at index 21
// and is its CREATOR.
package com.facebook.share.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class LikeContent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(21);

    public final Bundle values;

    public LikeContent(Parcel in) {
        values = in.readBundle(LikeContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
