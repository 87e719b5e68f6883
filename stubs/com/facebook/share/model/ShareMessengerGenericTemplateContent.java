// Stand-in for the Facebook SDK's com.facebook.share.model.ShareMessengerGenericTemplateContent (no served facebook-common version has it): a Messenger generic template share,
// read from a parcel as one Bundle. The project's MultiParcelCreator builds it at index 13.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public class ShareMessengerGenericTemplateContent {
    public final Bundle values;

    public ShareMessengerGenericTemplateContent(Parcel in) {
        values = in.readBundle();
    }
}
