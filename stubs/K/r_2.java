// Stand-in for the Mobile Ads SDK class K.r_2: d is the shared instance, c its flag store.
package K;

import com.google.android.gms.internal.ads.FlagStore;

public class r_2 {
    public static final r_2 d = new r_2();
    public final FlagStore c = new FlagStore();
}
