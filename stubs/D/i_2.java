// Stand-in for the Mobile Ads SDK class D.i_2: the callback of a full-screen ad (failed to show, shown, dismissed).
package D;

public class i_2 {
    public void onAdFailedToShowFullScreenContent(a_2 error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
