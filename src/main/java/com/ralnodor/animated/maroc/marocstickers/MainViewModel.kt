/*
 * Holds the screen state of a VPN app as StateFlows and moves OpenVPN status, node choice,
 * remaining connection time, the app list for per-app proxying and ad progress into them.
 * VpnStatus events reach stateListener, which updates Common.mConnectStateBoolean,
 * ConnectUtils.mConnectState and connectState; on connect, connectState changes only after an ad
 * load finishes. Remaining time is an absolute epoch-millisecond expiry under the preference key
 * "current_remaining_time". setConnTime and showAddTimeAd write it, upConnTime loads it into
 * seconds and passes it to JOBServices, and countTimes counts it down. setStopVpn should be called
 * before the countdown can expire, and addStateListener must supply a context or no connect ad
 * loads.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTED
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTING
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.GemsHttpManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ip.IpBean
import com.ralnodor.animated.maroc.marocstickers.comm.locJson
import com.ralnodor.animated.maroc.marocstickers.comm.logad
import com.ralnodor.animated.maroc.marocstickers.comm.logi
import com.ralnodor.animated.maroc.marocstickers.comm.getSpLong
import com.ralnodor.animated.maroc.marocstickers.comm.putSpBoolean
import com.ralnodor.animated.maroc.marocstickers.comm.putSpLong
import com.ralnodor.animated.maroc.marocstickers.comm.parseJson
import com.ralnodor.animated.maroc.marocstickers.services.JOBServices
import de.blinkt.openvpn.core.ConnectionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    private val _disConnectState = MutableStateFlow<Boolean>(false)
    var disConnectState = false;
    var connectFailState = false
    private var _clicked = MutableStateFlow<Boolean>(false)
    var clicked = false

    private val _currAppItems = MutableStateFlow<List<AppInfo>>(emptyList())
    val currAppItems: StateFlow<List<AppInfo>> get() = _currAppItems

    /**
     * Starts from locJson parsed as an IpBean; reqLocation later replaces it with the looked-up
     * location.
     */
    private val _locItem =
        MutableStateFlow(parseJson(locJson, IpBean::class.java) as IpBean)
    val locitem: StateFlow<IpBean> = _locItem

    /**
     * When already connected, picks the node whose ip equals Common.currIp, and first throws
     * NoSuchElementException if none matches; otherwise it takes the first node, so Common.nodes
     * must not be empty.
     */
    private val _currNodeItem = if (Common.mConnectStateBoolean) MutableStateFlow(Common.nodes.first { it.ip == Common.currIp }) else  MutableStateFlow(Common.nodes[0])
    val currNodeItem: StateFlow<NodeItem> = _currNodeItem

    private val _nodeItems = MutableStateFlow(Common.nodes)
    val nodeItems: StateFlow<List<NodeItem>> = _nodeItems


    private val _switchIp = MutableStateFlow(false)
    val switchIp: StateFlow<Boolean> = _switchIp

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _switchIploading = MutableStateFlow(false)
    val switchIploading: StateFlow<Boolean> = _switchIploading

    /**
     * Defaults to a no-op, so if setStopVpn is never called, expiry in countTimes only stops the
     * ticker and leaves the tunnel up.
     */
    private var mStopVpn = {}

    fun setStopVpn(stopVpn: () -> Unit) {
        this.mStopVpn = stopVpn
    }

    private val _adLoading = MutableStateFlow(false)
    val adLoading: StateFlow<Boolean> = _adLoading

    private val _add_time_complete_box = MutableStateFlow(0)
    val addTimeCompleteBox: StateFlow<Int> = _add_time_complete_box


    private val _rate_dialog = MutableStateFlow(false)
    val rateDialog: StateFlow<Boolean> = _rate_dialog

    private val _addMins = MutableStateFlow(0L)
    val addMins: StateFlow<Long> = _addMins

    private val _remain_time = MutableStateFlow(0L)
    val remain_time: StateFlow<Long> = _remain_time


    /**
     * Runs on IO because getInstalledApps queries the package manager and loads an icon for every
     * non-system app.
     */
    fun getAllAppInfos(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            _currAppItems.value = getInstalledApps(context)

        }
    }

    /**
     * Packages kept out of the selectable list: Google Play services, the Google services
     * framework, the Play Store and this app itself.
     */
    fun getFilterApp(context: Context): List<String> {
        return listOf(
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.android.vending", context.packageName
        )
    }

    /**
     * The context is kept so updateState can load the connect ad; events arrive until
     * removeStateListener unregisters the same listener object.
     */
    fun addStateListener(context: Context) {
        mContext = context
        de.blinkt.openvpn.core.VpnStatus.addStateListener(stateListener)
    }

    fun removeStateListener() {
        de.blinkt.openvpn.core.VpnStatus.removeStateListener(stateListener)
    }

    var mContext: Context? = null
    private val stateListener = object : de.blinkt.openvpn.core.VpnStatus.StateListener {


        override fun setConnectedVPN(uuid: String?) {
        }

        // The connected flag is set at once on the caller's thread, and the rest is posted to
        // Main. CONNECTED sets connectState only inside the loadAds callback, so if mContext is
        // null, connectState never becomes CONNECTED. Every state other than CONNECTED or
        // NOPROCESS counts as CONNECTING.
        override fun updateState(
            state: String?, logmessage: String?, localizedResId: Int,
            level: ConnectionStatus, intent: Intent?,
        ) {
            logad("updateState: $state")
            Common.mConnectStateBoolean = state == CONNECTED
            viewModelScope.launch(Dispatchers.Main) {
                if (state == CONNECTED) {
                    ConnectUtils.mConnectState = CONNECTED
                    mContext?.let {
                        IcedAdManager.loadAds(it, IcedAdManager.vpn_normal_sence) {
                            _connectState.value = CONNECTED
                            mConnSuccessListener?.invoke()
                        }
                    }
                } else {
                    ConnectUtils.mConnectState = (
                        if (state == NOPROCESS) {
                            _connectState.value = NOPROCESS
                            NOPROCESS
                        } else {
                            _connectState.value = CONNECTING
                            CONNECTING
                        }
                    )
                }
            }
        }

    }

    /**
     * Declared after stateListener, which only reads it when updateState runs, after construction.
     */
    private val _connectState = MutableStateFlow<String>(NOPROCESS)
    val connectState: StateFlow<String> = _connectState
    /**
     * Keeps apps without FLAG_SYSTEM whose package is not in getFilterApp, in package-manager
     * order with label, package name and icon.
     */
    fun getInstalledApps(context: Context): List<AppInfo> {
        val packageManager = context.packageManager
        val installedPackages =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val userAppInfos = mutableListOf<AppInfo>()
        val filterApps = getFilterApp(context = context);

        for (packageInfo in installedPackages) {
            // Filter out system apps
            if ((packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Get the app name
                val appName = packageManager.getApplicationLabel(packageInfo).toString()
                // Get the package name
                val packageName = packageInfo.packageName
                // Get the app icon
                val appIcon: Drawable = packageManager.getApplicationIcon(packageInfo)
                if (!filterApps.any {
                        it == packageName
                    }) {
                    userAppInfos.add(AppInfo(appName, packageName, appIcon))
                }

            }
        }

        return userAppInfos
    }


    private val _connectTime: MutableStateFlow<String> = MutableStateFlow("00:00:00")
    val connectTime: StateFlow<String> = _connectTime
    /**
     * Apps chosen for proxying; allAppProxyPkgName builds a new set of their package names on
     * every read.
     */
    var allAppProxys = mutableSetOf<AppInfo>()
    val allAppProxyPkgName get() = allAppProxys.map { it.packageName }.toSet()

    /**
     * Sends the expiry timestamp held in seconds to JOBServices, and each upConnTime call starts
     * the service again with the current value.
     */
    private fun notifyService(context: Context) {
        val serviceIntent = Intent(context, JOBServices::class.java)
        serviceIntent.putExtra("seconds", seconds)
        context.startService(serviceIntent)
    }

    /**
     * isCheck goes to switchIp, so observers can tell a manual node switch from a plain selection.
     */
    fun setCurrNodeItem(item: NodeItem, isCheck: Boolean) {
        _currNodeItem.value = item
        _switchIp.value = isCheck

    }

    /**
     * Despite the name, an absolute expiry in epoch milliseconds read from preferences; it stays 0
     * until upConnTime runs.
     */
    private var seconds: Long = 0;

    /**
     * remain_time is expiry minus now, so it is negative when the expiry has passed or the key is
     * missing, where 0 minus now is negative.
     */
    fun upConnTime(context: Context) {
        seconds = getSpLong(context, "current_remaining_time", 0)
        _remain_time.value = (seconds - System.currentTimeMillis())
        logi("upConnTime: $seconds")
        notifyService(context)
    }

    /**
     * Guarantees at least ten minutes from now without adding to time left. With 3 minutes left,
     * remainMs is 180000, below 600000, so the expiry becomes now + 600000; with 15 minutes left,
     * nothing is written.
     */
    fun setConnTime(context: Context) {
        var connTim = getSpLong(context, "current_remaining_time", 0)
        val remainMs = (connTim - System.currentTimeMillis())
        logi("setConnTime time :" + remainMs)
        if (remainMs < 600_000L) {
            connTim = System.currentTimeMillis() + 600_000L
            putSpLong(context, "current_remaining_time", connTim)

        }
        upConnTime(context)
    }

    private var isActiveCountTimes = false
    fun countTimes() {
        // The flag keeps a second call from starting another ticker while one is running; it is
        // reset only when time runs out.
        if (!isActiveCountTimes) {
            viewModelScope.launch {
                isActiveCountTimes = true
                delay(1_000L)
                // Ticks once a second. While disconnected it only waits; while connected it shows
                // expiry minus now, and at zero or below it shows 00:00:00, calls mStopVpn and
                // ends the loop so a later countTimes can restart.
                while (true) {
                    if (Common.mConnectStateBoolean) {
                        val reqTime = (seconds - System.currentTimeMillis())
                        if (reqTime <= 0L) {
                            _connectTime.value = formatMilliseconds(0L)
                            mStopVpn.invoke()
                            isActiveCountTimes = false
                            break
                        } else {
                            _connectTime.value = formatMilliseconds(reqTime)
                        }
                    }
                    delay(1_000L)
                }
            }
        }

    }

    fun formatMilliseconds(milliseconds: Long): String {
        // 将毫秒转换为秒
        val totalSeconds = milliseconds / 1000

        // 计算小时、分钟和秒数
        val seconds = totalSeconds % 60
        // Minutes and hours come straight from the millisecond total, and hours do not wrap. For
        // example, 90_061_000 ms (25 h 1 min 1 s) shows as "25:01:01".
        val minutes = (milliseconds / (1000 * 60)) % 60
        val hours = (milliseconds / (1000 * 60 * 60))
        // 格式化字符串
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * loading brackets the call that replaces nodeItems with GemsHttpManager.orderList applied to
     * Common.nodes.
     */
    fun refreshPing(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.value = true
            _nodeItems.value = GemsHttpManager.orderList(Common.nodes)
            _loading.value = false
        }

    }

    /**
     * Shows the switching loader for one second, or two when connected, then clears it and pops
     * back to Home with inclusive false, so Home stays on the stack.
     */
    fun setSwitchIpLoaded(load: Boolean, navController: NavHostController) {
        _switchIploading.value = load
        viewModelScope.launch {
            delay(1000L);
            if (Common.mConnectStateBoolean) {
                delay(1000L);
            }
            _switchIploading.value = false
            navController.popBackStack(Routes.Home.route, false, false)
        }


    }

    /**
     * GemsHttpManager writes the location into locitem and drives loading; the completion callback
     * is empty.
     */
    fun reqLocation(context: Context, ip: String) {
        viewModelScope.launch {
            GemsHttpManager.reqLocNetWork(
                context,
                ip,
                stateFlow = _locItem,
                emitStateFlow = _loading,
            ) { }
        }
    }

    /**
     * A list of exactly one node triggers a server fetch into nodeItems; a longer list is only
     * reordered through refreshPing.
     */
    fun serverNodeReqData(context: Context) {
        if (Common.nodes.size == 1) {
            viewModelScope.launch {
                GemsHttpManager.reqVpNode(
                    context,
                    stateFlow = _nodeItems,
                    emitStateFlow = _loading,
                ) {
                }
            }
        } else {
            refreshPing(context)
        }
    }

    /**
     * Invoked in updateState after the connect ad finishes loading; its Boolean result is not read
     * there.
     */
    fun setListener(connSuccessListener: (() -> Boolean)?) {
        this.mConnSuccessListener = connSuccessListener
    }

    /**
     * Same lookup as reqLocation, but with stateFlow null locitem is untouched and the outcome
     * goes only to function.
     */
    fun openReqLocation(context: Context, ip: String, function: (Boolean) -> Unit) {
        viewModelScope.launch {
            GemsHttpManager.reqLocNetWork(
                context, ip,
                stateFlow = null,
                emitStateFlow = _loading,
                onSuccess = function,
            )
        }

    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. When iced_ad_ctrl
     * enables the add-time interstitial, it shows first, and its callback may then show the
     * normal-scene interstitial if add_show_normal is set.
     */
    fun closeAddTimeTips(context: Context) {
        FirebaseAnaUtils.logEvent("CloseAddTimeTips")
        _add_time_complete_box.value = Common.closeTips;
        val icedAdCtrl = IcedAdManager.icedBean?.iced_ad_ctrl
        if (icedAdCtrl != null && icedAdCtrl.ac_add_time_inter_ad) {
            IcedAdManager.showInter(context as Activity, IcedAdManager.vpn_add_time) {
                // After the add-time interstitial, optionally show the normal one
                val normalCtrl = IcedAdManager.icedBean?.iced_ad_ctrl
                if (normalCtrl != null && normalCtrl.add_show_normal) {
                    IcedAdManager.showInter(context as Activity, IcedAdManager.vpn_normal_sence)
                }
            }
        }
    }

    /**
     * Switches the tip box to the connect-tips state and records the minutes it offers.
     */
    fun connedTipLookAd(mins: Long) {
        _add_time_complete_box.value = Common.connectTips;
        _addMins.value = mins
    }

    /**
     * The minutes are added to the stored expiry before the ad loads, e.g. mins 30 adds 1_800_000
     * ms, so an expiry should already be stored by setConnTime. The countdown and JOBServices see
     * the new value only after upConnTime runs in the ad callback.
     */
    fun showAddTimeAd(context: Context, mins: Long) {
        FirebaseAnaUtils.logEvent("AddTime_$mins")
        Common.firstAddTime = true
        _adLoading.value = true
        _addMins.value = mins
        val nseconds =
            mins * 60_000 + getSpLong(context, "current_remaining_time", 0)
        putSpLong(context, "current_remaining_time", nseconds)
        IcedAdManager.loadAds(context, ad_sence = IcedAdManager.vpn_add_time) {
            upConnTime(context)
            _adLoading.value = false
            // 广告播放完毕 提示连接成功
            _add_time_complete_box.value = Common.loadingsTips
        }
    }


    fun closeAdTips(context: Context) {
        _add_time_complete_box.value = Common.closeTips;

    }

    /**
     * Only showing persists "rate_b" as true; hiding leaves the stored flag as it was.
     */
    fun isRateDialogShow(context: Context, b: Boolean) {
        _rate_dialog.value = b
        if (b) {
            putSpBoolean(context, "rate_b", b)
        }
    }


    /**
     * If iceAnyAds already holds an ad for this scene, the loader shows for one second before
     * function runs; otherwise function runs when loadAds completes. Both paths clear adLoading
     * first.
     */
    fun skipDisplayAdvertising(context: Context, sence: String, function: (sence: String) -> Unit) {
        _adLoading.value = true
        var _anyAds = IcedAdManager.iceAnyAds.find { it.sence == sence }
        if (_anyAds != null) {
            viewModelScope.launch {
                delay(1_000L)
                _adLoading.value = false
                function(sence)
            }
        } else {
            IcedAdManager.loadAds(context, sence) {
                _adLoading.value = false
                function(sence)
            }
        }

    }


    // Connected successfully listener
    internal var mConnSuccessListener: (() -> Boolean)? = null
}
