// Stand-in for the Mobile Ads SDK class F.a_2: the callback of a full-screen ad load.
package F;

import D.j_2;

public class a_2<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(j_2 error) {
    }
}
