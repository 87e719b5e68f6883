// Stand-in for the Facebook SDK's com.facebook.share.model.ShareMessengerGenericTemplateElement (no served facebook-common version has it): one element of a Messenger generic template,
// its values kept in one Bundle, parcelled as that Bundle. The project's MultiParcelCreator builds it at index 14
// and is its CREATOR.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class ShareMessengerGenericTemplateElement implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(14);

    public final Bundle values;

    public ShareMessengerGenericTemplateElement(Parcel in) {
        values = in.readBundle(ShareMessengerGenericTemplateElement.class.getClassLoader());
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
