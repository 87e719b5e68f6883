// Stand-in for the Mobile Ads SDK class K.w0_2: the builder of a native ad request (d = test device ids).
package K;

import java.util.HashSet;

public class w0_2 {
    public final HashSet<String> d = new HashSet<>();
}
