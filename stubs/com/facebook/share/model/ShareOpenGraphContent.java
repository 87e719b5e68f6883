// Stand-in for the Facebook SDK's com.facebook.share.model.ShareOpenGraphContent (no served facebook-common version has it): an Open Graph share,
// read from a parcel as one Bundle. The project's MultiParcelCreator builds it at index 19.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public class ShareOpenGraphContent {
    public final Bundle values;

    public ShareOpenGraphContent(Parcel in) {
        values = in.readBundle();
    }
}
