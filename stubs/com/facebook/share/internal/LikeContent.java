// Stand-in for the Facebook SDK's com.facebook.share.internal.LikeContent (no served facebook-common version has it): the object a like is for,
// read from a parcel as one Bundle. The project's TypedParcelCreator builds it at index 21.
package com.facebook.share.internal;

import android.os.Bundle;
import android.os.Parcel;

public class LikeContent {
    public final Bundle values;

    public LikeContent(Parcel in) {
        values = in.readBundle();
    }
}
