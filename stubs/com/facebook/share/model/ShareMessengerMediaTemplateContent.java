// Stand-in for the Facebook SDK's com.facebook.share.model.ShareMessengerMediaTemplateContent (no served facebook-common version has it): a Messenger media template share,
// read from a parcel as one Bundle. The project's MultiParcelCreator builds it at index 15.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public class ShareMessengerMediaTemplateContent {
    public final Bundle values;

    public ShareMessengerMediaTemplateContent(Parcel in) {
        values = in.readBundle();
    }
}
