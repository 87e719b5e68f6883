// Stand-in for the Facebook SDK's com.facebook.share.model.AppInviteContent (no served facebook-common version has it): an app invite,
// read from a parcel as one Bundle. The project's MultiParcelCreator builds it at index 5.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public class AppInviteContent {
    public final Bundle values;

    public AppInviteContent(Parcel in) {
        values = in.readBundle();
    }
}
