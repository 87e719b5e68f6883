// Stand-in for the Facebook SDK's com.facebook.share.model.ShareMessengerGenericTemplateContent (no served facebook-common version has it): a Messenger generic template share,
// its values kept in one Bundle, parcelled as that Bundle. The project's MultiParcelCreator builds it at index 13
// and is its CREATOR.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class ShareMessengerGenericTemplateContent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(13);

    public final Bundle values;

    public ShareMessengerGenericTemplateContent(Parcel in) {
        values = in.readBundle(ShareMessengerGenericTemplateContent.class.getClassLoader());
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
