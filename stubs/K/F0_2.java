// Stand-in for the Mobile Ads SDK class K.F0_2: the media content of a native ad, shown by a MediaView.
package K;

public class F0_2 {
    private final Object content;

    public F0_2(Object content) {
        this.content = content;
    }
}
