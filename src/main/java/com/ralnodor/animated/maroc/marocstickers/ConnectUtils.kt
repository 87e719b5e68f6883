/*
 * Connects the device through an OpenVPN profile built from a bundled config template, trying a
 * node's ports one after another and reporting how the attempts went. startConnVp reads the
 * template into vpConfig. For each comma-separated port, configVpInfo fills in the node's address
 * and port, chooses the apps the tunnel covers and stores the result in vpProfile, which is then
 * launched. A state listener and a per-port timeout decide success or failure, and the outcomes
 * are appended to mConnectInfos. reportConnectInfos sends and clears that list once the loop ends.
 * checkPermissionAndStartVp comes first so the system VPN consent is in place.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.VpnService
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTED
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.logi
import com.ralnodor.animated.maroc.marocstickers.comm.toast
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.GemsHttpManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ConnectInfo
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper
import de.blinkt.openvpn.core.VpnStatus
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ConnectUtils {

    /**
     * Compared with via_proxy_per in prentVia; nothing in this object assigns it.
     */
    var viaRan = 0

    /**
     * Template text holding the gems_ip and gems_port placeholders; null until an asset read
     * succeeds.
     */
    private var vpConfig: String? = null


    /**
     * Profile from the latest configVpInfo call, registered with ProfileManager and launched for
     * the current port.
     */
    internal var vpProfile: VpnProfile? = null
    private val gemsIp = "gems_ip"
    private val gemsPort = "gems_port"
    /**
     * Port of the attempt in progress; the success listener reads it, so the port must be numeric
     * for toInt().
     */
    var mCurrPort ="1194"
    var mConnectState = NOPROCESS
    private const val mNoprocess=0
    /**
     * State code stored in ConnectInfo for a success; failures store a literal 0, equal to
     * mNoprocess.
     */
    private const val mSuccess=1
    var vpCoroutineScope: CoroutineScope?  = null
    /**
     * Shared record list: the CONNECTED listener and the timeout path both add to it, and
     * reportConnectInfos empties it.
     */
    internal val mConnectInfos = ArrayList<ConnectInfo>()


    /**
     * Joins the asset's lines with "\n" into vpConfig; on an exception the stack trace is printed
     * and vpConfig keeps its earlier value.
     */
    private fun readAssetsConfig(context: Context){
        try {
            val assetManager: AssetManager = context.assets
            val ins : InputStream = try {
                assetManager.open("test2.conf")
            } catch (e: IOException) {
                assetManager.open("test2.conf")
            }
            val br = BufferedReader(InputStreamReader(ins))
            var line: String?
            val sb = StringBuilder()
            // readLine returns null at end of stream; also() stores each line before the null
            // test.
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
                sb.append("\n")
            }
            br.close()
            ins.close()
            vpConfig = sb.toString()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }


    fun checkPermissionAndStartVp(context: Context, mCurrNodeItem: NodeItem, stopVpn: () -> Unit, viewModel: MainViewModel){
        // A non-null intent means the user has not yet granted VPN consent, so only the consent
        // screen opens and the caller must start again afterwards.
        var intent = VpnService.prepare(context);
        if(intent!=null){
            context.startActivity(intent, null);

        }else{
            startConnVp(context,mCurrNodeItem,stopVpn,viewModel)
        }
    }


    fun configVpInfo(context: Context,mCurrIp : String,port: String,viewModel: MainViewModel){
        // Keep the template intact so every port attempt fills in its own values
        var config = vpConfig?.replace(gemsIp,mCurrIp);
        config = config?.replace(gemsPort,port)

        val cp = ConfigParser()
        val isr = StringReader(config.toString())


        cp.parseConfig(isr);

        vpProfile = cp.convertProfile()
        // The profile is given a blank name.
        vpProfile?.mName = ""

        kotlin.run {

            // Filtered apps are added for country code "us" or "US", or whenever
            // ad_reqeust_via_proxy is not exactly true, which includes a missing config.
            if(AndroidUser.getCountryCode(context) == "us" || AndroidUser.getCountryCode(context) == "US"
                || IcedAdManager.icedBean?.iced_ad_ctrl?.ad_reqeust_via_proxy != true){
                vpProfile?.mAllowedAppsVpn?.addAll(viewModel.getFilterApp(context))
            }
        }

        // 随机数
        if(!prentVia){
            kotlin.run {
                logi("configVpInfo:"+IcedAdManager.icedBean?.iced_ad_ctrl?.via_proxy_per)
                vpProfile?.mAllowedAppsVpn?.addAll(viewModel.getFilterApp(context))
            }

        }

        // The package names in allAppProxyPkgName are added on every call, whatever the checks
        // above decided.
        vpProfile?.mAllowedAppsVpn?.addAll(viewModel.allAppProxyPkgName)

    }

    val prentVia: Boolean
        get() {
            // With via_proxy_per 3, a viaRan of 0 gives true and 5 gives false; a missing setting
            // counts as 0, so a viaRan of 0 still gives true.
            return viaRan <= (IcedAdManager.icedBean?.iced_ad_ctrl?.via_proxy_per ?: 0)
        }


    // 获取10以内随机数
    fun getRandomNumber(): Int {
        var a = Random.nextInt(1, 11) // 在1到10之间（包括1和10）生成随机数
        logi("getRandomNumber=$a")
        return a
    }

    suspend fun reportConnectInfos(context: Context){
        GemsHttpManager.reportVp(context,mConnectInfos)
        // Clearing happens only after reportVp returns, so if it throws the records stay for the
        // next report.
        mConnectInfos.clear()
    }

    fun startConnVp(context: Context, mCurrNodeItem: NodeItem, stopVpn: () -> Unit, viewModel: MainViewModel){
        // The template is re-read on every start, so vpConfig is null only if no read has ever
        // succeeded.
        readAssetsConfig(context)
        val toastInfo = if(vpConfig == null){
            "vpn config err!"
        }else{
            kotlin.run {
                // This check is case-sensitive, unlike the "us"/"US" check in configVpInfo.
                if(AndroidUser.getCountryCode(context) != "CN"){

                    // A new scope is created for each start; because it uses the Main dispatcher,
                    // the port loop runs on the main thread and delay suspends rather than blocks.
                    vpCoroutineScope = CoroutineScope(Dispatchers.Main)
                    Common.currIp = mCurrNodeItem.ip;
                    vpCoroutineScope?.launch {

                        var startTime  =System.currentTimeMillis()
                        // A port string such as "1194,443" gives two attempts, tried in that
                        // order.
                        var plist = mCurrNodeItem.port.split(",")
                        val connSuccessListener: ()->Unit = {
                            var endTime= System.currentTimeMillis()
                            mConnectInfos.add(ConnectInfo((endTime - startTime).toInt(),mCurrNodeItem.ip,mCurrNodeItem.delay_ms.toInt()
                                ,mCurrPort.toInt(),mSuccess))
                        }

                        var mState =object : VpnStatus.StateListener {
                            override fun setConnectedVPN(uuid: String?) {

                            }

                            override fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?, Intent: Intent?) {
                                state?.let {
                                    logi("state:"+state)
                                }
                                if(state == CONNECTED){
                                    connSuccessListener()
                                }
                            }
                        }
                        // The listener is registered before the first launch so an early CONNECTED
                        // state is not missed.
                        VpnStatus.addStateListener(mState)


                        for (port in plist){
                            // Once the shared flag reports a connection, no further ports are
                            // tried.
                            if(Common.mConnectStateBoolean){
                                break
                            }
                            startTime = System.currentTimeMillis()
                            mCurrPort = port
                            configVpInfo(context,mCurrNodeItem.ip,port,viewModel)
                            logi("startConnVp "+port)
                            ProfileManager.setTemporaryProfile(context, vpProfile)
                            // Start the VPN
                            VPNLaunchHelper.startOpenVpn(vpProfile, context, " ", false)

                            // Each port waits its full timeout, so with a timeout of 5000 ms and
                            // two failing ports the loop takes about 10 seconds.
                            delay(mCurrNodeItem.timeout.toLong())
                            if(!Common.mConnectStateBoolean){
                                // The tunnel is torn down before the failure is recorded and the
                                // next port is tried.
                                stopVpn()
                                var endTime= System.currentTimeMillis()
                                // A failed attempt is recorded with the time it waited and state 0.
                                mConnectInfos.add(ConnectInfo((endTime - startTime).toInt(),mCurrNodeItem.ip,mCurrNodeItem.delay_ms.toInt()
                                    ,port.toInt(),0))
                                logi("fail:"+mConnectInfos.toString())
                            }else{
                                //success
                                logi("conn end ...")
                                // On success the listener is removed, and the next iteration exits
                                // at the flag check.
                                VpnStatus.removeStateListener(mState)
                            }
                        }
                        // The flag is still false only after every port has timed out.
                        if(!Common.mConnectStateBoolean){
                            //fail
                            logi("conn end Fail ...")
                            viewModel.connectFailState = true
                            VpnStatus.removeStateListener(mState)
                        }
                        // Records are reported on both the success and the failure path.
                        reportConnectInfos(context)
                    }
                    // Returns from startConnVp without a toast while the launched coroutine keeps
                    // running.
                    return

                }else{
                    "This service is not supported in the region."
                }

            }
        }
        // Reached only for a missing config or a "CN" country code.
        toast(context,toastInfo)
    }
}
