// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphContent (no served facebook-common version has it): an Open Graph share,
// its values kept in one Bundle, parcelled as that Bundle. The project's MultiParcelCreator builds it at index 19
// and is its CREATOR.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class ShareOpenGraphContent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(19);

    public final Bundle values;

    public ShareOpenGraphContent(Parcel in) {
        values = in.readBundle(ShareOpenGraphContent.class.getClassLoader());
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
