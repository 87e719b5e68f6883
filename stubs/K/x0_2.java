// Stand-in for the Mobile Ads SDK class K.x0_2: a native ad request, built from a K.w0_2.
// The blank stand-in ads target nothing, so the builder's content is not kept.
package K;

public class x0_2 {
    public x0_2(w0_2 builder) {
    }
}
