// Stand-in for the Facebook SDK's com.facebook.share.model.ShareMessengerGenericTemplateElement (no served facebook-common version has it): one element of a Messenger generic template,
// read from a parcel as one Bundle. The project's MultiParcelCreator builds it at index 14.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public class ShareMessengerGenericTemplateElement {
    public final Bundle values;

    public ShareMessengerGenericTemplateElement(Parcel in) {
        values = in.readBundle();
    }
}
