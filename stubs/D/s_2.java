// Stand-in for the Mobile Ads SDK class D.s_2: video options, built from a D.r_2.
// The stand-in ads have no video, so nothing is kept.
package D;

public class s_2 {
    public s_2(r_2 builder) {
    }
}
