// Stand-in for the Mobile Ads SDK class D.b: the listener a native ad loader is given (load failure, impression).
package D;

public class b {
    public void onAdFailedToLoad(j_2 error) {
    }

    public void onAdImpression() {
    }
}
