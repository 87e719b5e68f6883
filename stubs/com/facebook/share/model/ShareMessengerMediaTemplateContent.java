// Stand-in for the Facebook SDK's com.facebook.share.model.ShareMessengerMediaTemplateContent (no served facebook-common version has it): a Messenger media template share,
// its values kept in one Bundle, parcelled as that Bundle. The project's MultiParcelCreator builds it at index 15
// and is its CREATOR.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class ShareMessengerMediaTemplateContent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(15);

    public final Bundle values;

    public ShareMessengerMediaTemplateContent(Parcel in) {
        values = in.readBundle(ShareMessengerMediaTemplateContent.class.getClassLoader());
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
