// Stand-in for the Mobile Ads SDK's initialisation task (adinit.InitTask), run on an executor:
// it runs AdsInitializer.startInitialization on that executor's thread.
package adinit;

import android.content.Context;

public class InitTask implements Runnable {
    private final AdsInitializer initializer;
    private final Context context;

    public InitTask(AdsInitializer initializer, Context context, int unused) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.startInitialization(context);
    }
}
