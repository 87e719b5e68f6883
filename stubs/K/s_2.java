// Stand-in for the Mobile Ads SDK class K.s_2: wraps the full-screen callback handed to an interstitial.
package K;

import D.i_2;

public class s_2 {
    public final i_2 a;

    public s_2(i_2 callback) {
        a = callback;
    }
}
