// Stand-in for the Mobile Ads SDK class Z0.c: the builder of an ad request.
package Z0;

public class c {
    public c(int unused) {
    }
}
