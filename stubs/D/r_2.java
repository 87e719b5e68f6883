// Stand-in for the Mobile Ads SDK class D.r_2: the builder of video options (e = start muted).
package D;

public class r_2 {
    public boolean e = true;

    public r_2(int unused) {
    }
}
