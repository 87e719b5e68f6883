// Stand-in for the Mobile Ads SDK class D.e: an ad request, built from a Z0.c.
package D;

public class e {
    public final Z0.c a;

    public e(Z0.c builder) {
        a = builder;
    }
}
