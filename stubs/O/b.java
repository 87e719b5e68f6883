// Stand-in for the Mobile Ads SDK class O.b: b is the executor ad loads may run on.
package O;

import java.util.concurrent.Executor;

import adutil.ThreadPools;

public class b {
    public static final Executor b = ThreadPools.backgroundExecutor;
}
