// Stand-in for the Mobile Ads SDK's native-ad image holder (internal.measurement.g1_2): p is the image drawable.
package com.google.android.gms.internal.measurement;

import android.graphics.drawable.Drawable;

public class g1_2 {
    public Drawable p;
}
