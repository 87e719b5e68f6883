package com.ralnodor.animated.maroc.marocstickers.services

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.logi
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus

/**
 * Keeps the session end time (the "seconds" extra, epoch ms) and stops the VPN once it has passed.
 * Past the end time the check repeats every second for as long as the VPN stays connected, so the
 * expiry stays in force until the VPN is down; a connection made later gets its own end time from
 * setConnTime. A start without the extra keeps the end time already held.
 */
class JOBServices : Service() {
    private val handler = Handler(Looper.getMainLooper())
    private var endTime = 0L
    private var mService: IOpenVPNServiceInternal? = null

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            mService = null
        }
    }

    private val check = object : Runnable {
        override fun run() {
            val remain = endTime - System.currentTimeMillis()
            if (remain > 0L) {
                handler.postDelayed(this, remain)
                return
            }
            if (Common.mConnectStateBoolean) {
                stopVpn()
                handler.postDelayed(this, 1_000L)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val intent = Intent(this, OpenVPNService::class.java)
        intent.action = "de.blinkt.openvpn.START_SERVICE"
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        endTime = intent?.getLongExtra("seconds", endTime) ?: endTime
        logi("JOBServices end time: $endTime")
        handler.removeCallbacks(check)
        handler.post(check)
        return START_STICKY
    }

    /**
     * The app's stop path, as MainActivity.stopVpn does it through the bound OpenVPNService.
     */
    private fun stopVpn() {
        if (mService != null) {
            ProfileManager.setConntectedVpnProfileDisconnected(this)
            try {
                logi("JOBServices stopVPN ...")
                mService!!.stopVPN(false)
            } catch (e: Exception) {
                VpnStatus.logException(e)
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(check)
        unbindService(mConnection)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
