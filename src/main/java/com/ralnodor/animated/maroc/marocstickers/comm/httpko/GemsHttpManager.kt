/*
 * Sends the app's HTTP requests through GemsService: ad-value and connection reports, an
 * IP-location lookup and the node-list fetch, whose result is ordered by measured ping. Each
 * request is enqueued with a Retrofit callback, so the suspend functions return before any
 * response arrives. Results reach callers through the MutableStateFlow arguments, a Boolean flow
 * that is true while loading, and an onSuccess callback. With no location flow, reqLocNetWork goes
 * on to reqVpNode. reqVpNode hands the response to orderList, which pings all nodes concurrently
 * through getSpeed and ranks them with serverSort before replacing the shared Common.nodes.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko

import android.content.Context
import com.google.firebase.analytics.ktx.logEvent
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.AdData
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.IcedAdValue
import com.ralnodor.animated.maroc.marocstickers.comm.getSpString
import com.ralnodor.animated.maroc.marocstickers.comm.logi
import com.ralnodor.animated.maroc.marocstickers.comm.putSpString
import com.ralnodor.animated.maroc.marocstickers.comm.toast
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ConnectInfo
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.Data
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ConnectData
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ListsResponse
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.UserInfo
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.UploadResult
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.UploadVpInfo
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ip.IpBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object GemsHttpManager {

    /**
     * Packs the ad data with app and device fields into IcedAdValue and posts it. The response
     * status is only logged. The catch sees only errors thrown while building or enqueuing the
     * call; network failures reach onFailure, which prints the stack trace and shows no toast.
     */
    suspend fun reportAdValue(context: Context, adData: List<AdData>) = withContext(Dispatchers.IO){
        try {
            logi("reportAdValue: start..."+adData)
            val resultCall: Call<UploadResult> = GemsService(Common.baseUrl).reportAdValue(
                IcedAdValue(
                    appName = context.packageName, appVer = AndroidUser.getAppVer(context),
                    countryCode = AndroidUser.getCountryCode(context), data = adData,
                    androidSdkVer = AndroidUser.getAndroidSdkVer(context), androidId = AndroidUser.getAdId(context)
                )
            )
            resultCall.enqueue(object : Callback<UploadResult> {
                override fun onResponse(call: Call<UploadResult>, response: Response<UploadResult>) {
                    val result = response.body()
                    if (result != null) {
                        logi("reportAdValue:" + result.status)
                    }
                }

                override fun onFailure(call: Call<UploadResult>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Toasts must be shown on the main thread, so this switches away from the IO context
            // first.
            withContext(Dispatchers.Main){
                context.toast("Network Error")
            }
        }
    }
    /**
     * Works like reportAdValue, but wraps the connection infos in ConnectData stamped with the
     * device's local time.
     */
    suspend fun reportVp(context: Context, mConnectInfos: MutableList<ConnectInfo>) = withContext(Dispatchers.IO){
        try {
            logi("reportVp: start..."+mConnectInfos)
            val resultCall: Call<UploadResult> = GemsService(Common.baseUrl).uploadVpInfo(
                UploadVpInfo(
                    appName = context.packageName, appVer = AndroidUser.getAppVer(context),
                    countryCode = AndroidUser.getCountryCode(context),
                    data = ConnectData(mConnectInfos, AndroidUser.getLocalTime()),
                    androidSdkVer = AndroidUser.getAndroidSdkVer(context),
                    androidId = AndroidUser.getAdId(context)
                )
            )
            resultCall.enqueue(object : Callback<UploadResult> {
                override fun onResponse(call: Call<UploadResult>, response: Response<UploadResult>) {
                    val result = response.body()
                    if (result != null) {
                        logi("reportVp:" + result.status)
                    }
                }

                override fun onFailure(call: Call<UploadResult>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main){
                context.toast("Network Error")
            }
        }
    }


    /**
     * Not wrapped in withContext, because enqueue does not block. The loading flag is set to true
     * before the request and is cleared on every path.
     */
    suspend fun reqLocNetWork(context: Context, ip: String = "", stateFlow: MutableStateFlow<IpBean>?, emitStateFlow: MutableStateFlow<Boolean>?, onSuccess: (Boolean) -> Unit) {
        emitStateFlow?.value  = true
        try {
            GemsService(Common.ipUrl).reqIpLocation(ip).enqueue(object : Callback<IpBean> {
                override fun onResponse(call: Call<IpBean>, response: Response<IpBean>) {
                    val body = response.body()
                    if (body != null) {
                        // The country code is saved only if none is stored yet, so the first
                        // successful lookup wins and later lookups never overwrite it.
                        if (context.getSpString("netWorkCountryCode", "") == "") {
                            context.putSpString(
                                "netWorkCountryCode",
                                body.countryCode
                            )
                        }
                        if (stateFlow != null) {
                            stateFlow.value = body
                            // The flag is cleared here only when the location flow is filled. In
                            // the chained branch, reqVpNode sets it to true again and clears it
                            // when it finishes.
                            emitStateFlow?.value = false
                        } else {
                            // No location flow to fill: go on with loading the node list
                            Common.ioCoroutineScope.launch {
                                reqVpNode(context, null, emitStateFlow, onSuccess)
                            }
                        }
                        logi("reqLocNetWork:" + body)
                    } else {
                        // A response without a body, such as an error status, takes the failure
                        // path. A 404 becomes IOException("HTTP 404"), and with no location flow
                        // the nodes are still requested.
                        onFailure(call, IOException("HTTP " + response.code()))
                    }
                }

                // Without a location the loading flag is cleared, and the splash goes on with the
                // node list all the same.
                override fun onFailure(call: Call<IpBean>, t: Throwable) {
                    t.printStackTrace()
                    emitStateFlow?.value = false
                    if (stateFlow == null) {
                        Common.ioCoroutineScope.launch {
                            reqVpNode(context, null, emitStateFlow, onSuccess)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The default stateFlow is a new flow created inside the call, seeded with Common.nodes, so no
     * caller can observe it. With the default or null, the result is seen only through
     * Common.nodes and onSuccess.
     */
    suspend fun reqVpNode(context: Context, stateFlow: MutableStateFlow<List<NodeItem>>? = MutableStateFlow(Common.nodes), emitStateFlow: MutableStateFlow<Boolean>?, onSuccess: (Boolean) -> Unit) = withContext(Dispatchers.IO) {
        try {
            emitStateFlow?.value = true
            val startTime = System.currentTimeMillis()
            val resultCall: Call<ListsResponse> = GemsService(Common.baseUrl).reqVpNodes(
                UserInfo(
                    appName = context.packageName,
                    appVer = AndroidUser.getAppVer(context),
                    countryCode = AndroidUser.getCountryCode(context),
                    data = Data(AndroidUser.getLocalTime()),
                    androidSdkVer = AndroidUser.getAndroidSdkVer(context),
                    androidId = AndroidUser.getAdId(context)
                )
            )
            resultCall.enqueue(object : Callback<ListsResponse> {
                override fun onResponse(
                    call: Call<ListsResponse>,
                    response: Response<ListsResponse>
                ) {
                    val body = response.body()
                    if (body != null) {
                        // Sorting needs the pings, so it runs later on its own scope. The
                        // analytics below are logged before the ordered list and onSuccess(true)
                        // arrive.
                        Common.ioCoroutineScope.launch {
                            // Common.nodes is replaced only after every ping has finished, so
                            // readers see the previous list until then.
                            Common.nodes  = orderList(body.data)
                            stateFlow?.value = Common.nodes
                            logi(Common.nodes.toString())
                            emitStateFlow?.value = false
                            withContext(Dispatchers.Main){
                                onSuccess(true)
                            }
                        }
                        // The cost is in tenths of a second and covers only the request, not the
                        // sorting. For example, 2350 ms elapsed gives 23.
                        val time = (System.currentTimeMillis() - startTime) / 100
                        logi("node end time:" + time)
                        GemsApplication.firebaseAnalytics.logEvent("V11_REMOTE_CONFIG_VPNLIST_COST") {
                            param(FirebaseAnaUtils.v11_value, time)
                        }
                        GemsApplication.firebaseAnalytics.logEvent("V11_REMOTE_CONFIG_VPNLIST_GET") {
                            param(FirebaseAnaUtils.v11_value, 1L)
                        }
                    } else {
                        // This sends the same path as a network failure: onSuccess(false), the
                        // flag cleared and the GET event logged with 0.
                        onFailure(call, IOException("HTTP " + response.code()))
                    }
                }
                override fun onFailure(call: Call<ListsResponse>, t: Throwable) {
                    // Called directly in the callback, whereas the success path switches to
                    // Dispatchers.Main before calling onSuccess.
                    onSuccess(false)
                    emitStateFlow?.value = false
                    t.printStackTrace()
                    GemsApplication.firebaseAnalytics.logEvent("V11_REMOTE_CONFIG_VPNLIST_GET") {
                        param(FirebaseAnaUtils.v11_value, 0L)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main){
                context.toast("Network Error")
            }
        }
    }
    /**
     * The input is first pinged, then ranked. The returned list can be shorter than the input,
     * because serverSort drops some nodes.
     */
    suspend fun orderList(datas: List<NodeItem>): List<NodeItem> {
        val serverList = pingServerList(datas)
        val newServer = serverSort(serverList)
        logi("orderList:$newServer")
        return newServer
    }

    /**
     * Starts one async per node and awaits them all, so the result keeps the input order. It is
     * null only for null input. getSpeed blocks, so it occupies a thread of the caller's
     * dispatcher for each running ping.
     */
    suspend fun pingServerList(nodes: List<NodeItem>?): List<NodeItem>? {
        return coroutineScope {
            //测试服务器的连通性
            nodes?.map { async { getSpeed(it) } }
                ?.awaitAll()
        }
    }

    /**
     * Runs the system ping once with a one-second deadline and writes the parsed delay into the
     * node itself, returning that same object. If the output has neither marker line, or an
     * exception occurs, delay_ms keeps its previous value.
     */
    fun getSpeed(node: NodeItem): NodeItem {
        return try {
            val process =
                ProcessBuilder().command("ping", "-c", "1", "-w", "1", node.ip).start()
            val bufferedReader =
                BufferedReader(InputStreamReader(process.inputStream))
            loop@ for (str in bufferedReader.lineSequence()) {
                when {
                    // A total packet loss is stored as 1000, which serverSort treats as
                    // unreachable.
                    str.contains("100% packet") -> {
                        node.delay_ms = 1000L
                        break@loop
                    }
                    str.contains("min/avg/max/mdev") -> {
                        // Takes the average field. For "rtt min/avg/max/mdev = 10.1/12.7/15.0/1.2
                        // ms", the part after "=" split on "/" gives "12.7" at index 1, which
                        // becomes 12. The cap keeps slow nodes in the same 1000 bucket as
                        // unreachable ones.
                        node.delay_ms = str.split("=")[1].split("/")[1].toFloat().toLong()
                        if (node.delay_ms > 1000L) {
                            node.delay_ms = 1000L
                        }
                    }
                }
            }
            bufferedReader.close()
            // The whole output is read before waitFor. The exit code is only printed.
            println("exitValue = " + process.waitFor())
            node
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return node
        }
    }

    /**
     * Splits the nodes into three buckets. Delay of 1000 or more goes last, in input order. Weight
     * 1 is sorted by delay. Weight above 1 goes first. Reachable nodes with a weight below 1 fall
     * into no bucket and are dropped.
     */
    fun serverSort(pingAlls: List<NodeItem>?): List<NodeItem> {
        val delay: MutableList<NodeItem> = ArrayList()
        var weights: MutableList<NodeItem> = ArrayList()
        val average: MutableList<NodeItem> = ArrayList()
        val last: MutableList<NodeItem> = ArrayList()
        if (pingAlls == null) {
            return last
        }
        if (pingAlls.isNotEmpty()) {
            //分类
            for (s in pingAlls) {
                if (s.delay_ms >= 1000) {
                    s.delay_nake = s.delay_ms
                    delay.add(s)
                } else {
                    if (s.weight == 1) {
                        s.delay_nake = s.delay_ms
                        weights.add(s)
                    } else if (s.weight > 1) {
                        average.add(s)
                    }
                }
            }
        }

        //排序
        if (weights.size > 0) {
            // sortedBy is a stable sort, so nodes with equal delays keep their input order.
            weights = weights.sortedBy { it.delay_ms } as MutableList<NodeItem>
        }
        if (average.size > 0 && weights.size > 0) {
            // Runs only when both buckets hold nodes, and compares each weighted node against the
            // fastest weight-1 node.
            for ((index, s) in average.withIndex()) {
                //动态名次
                //如果比权重的最小延时大，则依次往后滑一名
                if (weights[0].delay_ms > s.delay_ms) {
                    s.delay_nake = s.delay_ms
                } else {
                    // For a node no faster than the fastest weight-1 node, delay_nake is set just
                    // under that node's delay, rising by 2 per index. With a fastest delay of 50
                    // and index 2, this gives 50 - 20 + 4 = 34. If the fastest delay is 30 or
                    // less, delay_nake is left unchanged.
                    if (weights[0].delay_ms > 30) {
                        s.delay_nake =
                            weights[0].delay_ms - 20 + index.toLong() * 2
                    }
                }
            }
        }
        // 权重排序
        if (average.size > 0) {
            // The final order does not read delay_nake. Heavier weights come first: weights 3, 2,
            // 5 give 5, 3, 2, and equal weights keep their order.
            last.addAll(average.sortedByDescending { it.weight })
        }
        // Weight-1 nodes follow the weighted ones, fastest first.
        if (weights.size > 0) {
            last.addAll(weights)
        }
        // Nodes at 1000 ms or more always come last, so they are tried after every reachable node.
        if (delay.size > 0) {
            last.addAll(delay)
        }
        return last
    }

}
