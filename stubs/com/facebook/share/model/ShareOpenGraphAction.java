// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphAction (no served facebook-common version has it): an Open Graph action,
// its values kept in one Bundle, parcelled as that Bundle. The project's MultiParcelCreator builds it at index 18
// and is its CREATOR.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class ShareOpenGraphAction implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(18);

    public final Bundle values;

    public ShareOpenGraphAction(Parcel in) {
        values = in.readBundle(ShareOpenGraphAction.class.getClassLoader());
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
