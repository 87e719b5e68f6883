// Stand-in for androidx.media's android.support.v4.media.session.f: sets the class loader a Bundle unparcels
// its values with, so the media classes in it can be read.
package android.support.v4.media.session;

import android.os.Bundle;

public final class f {
    private f() {
    }

    public static void a(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(f.class.getClassLoader());
        }
    }
}
