// Stand-in for the Mobile Ads SDK's flag store (K.r_2.d.c and AdsSettings.shared.flagStore; unnamed in the calling code).
// There are no remote flag values, so each flag reads as its fixed value.
package com.google.android.gms.internal.ads;

public class FlagStore {
    public Object a(Flag flag) {
        return flag.r();
    }

    public Object getFlag(Flag flag) {
        return flag.r();
    }
}
