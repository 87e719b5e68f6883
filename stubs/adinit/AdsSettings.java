// Stand-in for the Mobile Ads SDK's settings (adinit.AdsSettings): shared instance and its flag store.
package adinit;

import com.google.android.gms.internal.ads.FlagStore;

public class AdsSettings {
    public static final AdsSettings shared = new AdsSettings();
    public final FlagStore flagStore = new FlagStore();
}
