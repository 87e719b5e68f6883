// Stand-in for the Mobile Ads SDK class T.c: native ad options and their builder (e = video options).
package T;

import D.s_2;

public class c {
    public s_2 e;

    public c() {
    }

    public c(c builder) {
        e = builder.e;
    }
}
