// Stand-in for the Mobile Ads SDK class K.T0_2: turns a request into what the native loader takes.
// The stand-in loader takes the request as it is.
package K;

import android.content.Context;

public class T0_2 {
    public static x0_2 a(Context context, x0_2 request) {
        return request;
    }
}
