// Stand-in for the Mobile Ads SDK's thread pools (adutil.ThreadPools). Daemon threads, so they never hold up an exit.
package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool(ThreadPools::daemon);
    public static final Executor sequentialExecutor = Executors.newSingleThreadExecutor(ThreadPools::daemon);

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "ads");
        thread.setDaemon(true);
        return thread;
    }
}
