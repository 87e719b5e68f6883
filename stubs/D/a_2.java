// Stand-in for the Mobile Ads SDK class D.a_2 (the error handed to onAdFailedToShowFullScreenContent).
// The stand-in ads always show, so none is ever made.
package D;

public class a_2 {
}
