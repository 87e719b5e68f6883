// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphAction (no served facebook-common version has it): an Open Graph action,
// read from a parcel as one Bundle. The project's MultiParcelCreator builds it at index 18.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public class ShareOpenGraphAction {
    public final Bundle values;

    public ShareOpenGraphAction(Parcel in) {
        values = in.readBundle();
    }
}
