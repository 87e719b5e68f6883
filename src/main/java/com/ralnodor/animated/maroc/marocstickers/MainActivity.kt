/*
 * Hosts the app's Compose screen and drives a VPN connection through an OpenVPN service that is
 * bound when the activity is created. The binder from that binding is kept in mService, and
 * stopVpn uses it to stop the tunnel. Connect requests from the UI go through
 * checkPermissionAndStartVp. If consent is already granted, ConnectUtils starts the connection at
 * once; otherwise the system consent screen opens and reqVpLauncher starts the connection after
 * the user accepts. On destroy the activity unbinds, and if a connection is still being set up it
 * is stopped and its coroutine scope cancelled.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Bundle
import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTING
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.comm.logi
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.cancel

@Suppress("unused")
class MainActivity : ComponentActivity() {
    private val TAG = "MainActivity"
    private var mService: IOpenVPNServiceInternal? = null

    /**
     * Receives the binder of OpenVPNService, so mService is non-null only between
     * onServiceConnected and onServiceDisconnected.
     */
    val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
            // 在连接成功后，可以调用服务中的方法
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            mService = null
        }
    }

    /**
     * Marks the connected profile as disconnected and asks the service to stop; it does nothing
     * before the service is bound. Errors from the remote call are logged, not thrown. This lambda
     * is handed to GemsApp and ConnectUtils.
     */
    internal val stopVpn: () -> Unit = {
        if (mService != null) {
            ProfileManager.setConntectedVpnProfileDisconnected(this)
            try {
            logi("stopVPN ...")
                mService!!.stopVPN(false)
            } catch (e: Exception) {
                VpnStatus.logException(e)
            }

        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, so mConnection receives its binder even when
     * no VPN is running.
     */
    private fun bindService() {
        val intent = Intent(this, OpenVPNService::class.java)
        intent.action = "de.blinkt.openvpn.START_SERVICE"
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE)

    }

    /**
     * The same instance is shared with the UI and with ConnectUtils, so the clicked flag set here
     * is visible to both.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this, MainViewModelFactory()).get(MainViewModel::class.java) }


    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * starts. On RESULT_OK, consent was given and the first entry of Common.nodes is connected.
     */
    val reqVpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        result ->
        if (result.resultCode == RESULT_OK) {
            val node = Common.nodes[0]
            ConnectUtils.checkPermissionAndStartVp(
                this@MainActivity,
                node,
                stopVpn,
                viewModel
            )
            viewModel.clicked = true
        }
        logi("resultCode: ${result.resultCode}")
    }

    /**
     * VpnService.prepare returns null once consent exists, which means the connection can start
     * directly; a non-null intent is the consent screen, and reqVpLauncher finishes the work.
     */
    fun checkPermissionAndStartVp(node: NodeItem) {
        val intent = VpnService.prepare(this@MainActivity)
        if (intent == null) {
            ConnectUtils.checkPermissionAndStartVp(
                this@MainActivity,
                node,
                stopVpn,
                viewModel
            )
            viewModel.clicked = true
        } else {
            reqVpLauncher.launch(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Each item click starts a connection and also flips Common.locAnima.
            V511Theme(content = {
                GemsApp(
                    viewModel,
                    stopVpn,
                    { item -> checkPermissionAndStartVp(item); Common.locAnima = !Common.locAnima }
                )

            })
        }
        // Binding here lets stopVpn reach the service once onServiceConnected has run.
        bindService()
        Common.holdApp = true
        // Ask for the VPN permission right away if it has not been granted yet
        VpnService.prepare(this@MainActivity)?.apply {
            // Runs only when prepare returned a consent intent. That intent is dropped, and
            // checkPermissionAndStartVp calls prepare again to launch it. Common.nodes must
            // therefore hold at least one node at startup.
            checkPermissionAndStartVp(Common.nodes[0])
        }
    }

    override fun onDestroy() {
        unbindService(mConnection)
        // Only the CONNECTING state triggers a stop here; other states leave the service as it is.
        when (ConnectUtils.mConnectState) {
            CONNECTING -> {
                stopVpn()
                ConnectUtils.vpCoroutineScope?.cancel()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // Opens OpenActivity only when returning from background and the ad config allows
        // app_open_ad; a null config skips it.
        if (Common.isAppInBackground) {
            IcedAdManager.icedBean?.iced_ad_ctrl?.apply {
                if (app_open_ad) {
                    startActivity(Intent(this@MainActivity, OpenActivity::class.java))
                }
            }
        }
        // Runs on every restart, whether or not the ad screen was opened.
        AndroidUser.checkNotificationPermission(this@MainActivity)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onStop() {
        Common.mConnectStateBoolean
        super.onStop()
    }


}
