// Stand-in for the advertising-id helper (ads.AdInfoHelper). There is no advertising id here:
// the answer's adId is null, so callers fall back to the Android id.
package ads;

import android.content.Context;

public class AdInfoHelper {
    public static AdInfo getAdInfo(Context context) {
        return new AdInfo(null);
    }

    public static class AdInfo {
        public final String adId;

        public AdInfo(String adId) {
            this.adId = adId;
        }
    }
}
