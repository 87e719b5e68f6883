// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ICSOpenVPNApplication: the Application the app extends.
package de.blinkt.openvpn.core;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
