// Stand-in for the Facebook SDK's com.facebook.share.model.ShareMessengerOpenGraphMusicTemplateContent (no served facebook-common version has it): a Messenger Open Graph music template share,
// read from a parcel as one Bundle. The project's MultiParcelCreator builds it at index 16.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public class ShareMessengerOpenGraphMusicTemplateContent {
    public final Bundle values;

    public ShareMessengerOpenGraphMusicTemplateContent(Parcel in) {
        values = in.readBundle();
    }
}
