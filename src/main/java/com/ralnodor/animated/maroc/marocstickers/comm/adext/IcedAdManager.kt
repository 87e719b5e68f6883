/*
 * Loads, caches and shows interstitial, app-open, native and rewarded-interstitial ads for named
 * scenes, driven by a JSON config. initConfig reads the asset text into adConfig, and loadAds
 * parses that text into icedBean on every call, then passes each detail entry for the scene to the
 * loader for its type. Loaders add loaded ads to iceAnyAds and report through adResult, while
 * loadingads holds the ids still in flight. The show methods take the first cached entry matching
 * scene and type, remove it once shown and send paid events to reportAd. showing blocks a second
 * interstitial or app-open, and count_inter_show with resetTimes caps normal-scene interstitials.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext

import D.e
import D.g_2
import D.i_2
import D.j_2
import D.s_2

import K.T0_2
import K.r_2
import K.w0_2
import K.x0_2

import O.b
import O.h_2

import Z0.c

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.widget.FrameLayout

import com.google.android.gms.internal.ads.G5
import com.google.android.gms.internal.ads.Gw
import com.google.android.gms.internal.ads.P5
import com.google.android.gms.internal.ads.Sa
import com.google.android.gms.internal.ads.b7
import com.google.android.gms.internal.ads.p9
import com.google.android.gms.internal.ads.x7
import com.ralnodor.animated.maroc.marocstickers.ConnectUtils
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.logad
import com.ralnodor.animated.maroc.marocstickers.comm.parseJson
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.AdData
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.IcedAdDetail
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.IcedBean
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.GemsHttpManager
import com.ralnodor.animated.maroc.marocstickers.databinding.AdUnifiedBinding

import f0.x_2

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A singleton, so the cache, the in-flight ids and the frequency counters are shared by every
 * caller in the process.
 */
object IcedAdManager {
    var locScreen = false
    /**
     * showOpen shows nothing while this is false, and in that case its callback is never invoked.
     */
    var isOpenActivity = false

    /**
     * Used only by reportAd, so paid-event uploads run on the Default dispatcher and not on the
     * caller's thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds an ad type for interstitials and an ad id for app-open ads. A non-empty set makes
     * isShowing true and blocks showInter and showOpen.
     */
    private val showing = mutableSetOf<String>()
    /**
     * Ad unit ids with a load started but not yet finished, checked by loading() so the same id is
     * not requested twice.
     */
    private val loadingads = mutableSetOf<String>()
    /**
     * Loaded ads not yet shown. Loaders check it by id before requesting, and show methods remove
     * an entry after use, so each loaded ad is shown at most once.
     */
    val iceAnyAds = mutableListOf<AnyAds>()


    /**
     * Raw JSON text filled by initConfig. It stays as text and is parsed again on every loadAds
     * call.
     */
    var adConfig = ""
    /**
     * Matched against IcedAdDetail.type in loadAds and against AnyAds.type in the show methods.
     */
    val INTERSTITIAL = "INTERSTITIAL"
    val APP_OPEN = "APP_OPEN"
    val NATIVE = "NATIVE"

    val REWARDEDINTERSTITIAL = "REWARDEDINTERSTITIAL"


    /**
     * Only vpn_normal_sence is checked in the code shown here. It switches on the interstitial
     * frequency cap.
     */
    val vpn_normal_sence = "vpn_normal_sence"
    val vpn_add_time = "vpn_add_time"
    val vpn_splash = "vpn_splash"
    val vpn_disconn_and_loc = "vpn_disconn_and_loc"



    /**
     * Numeric type codes passed to reportAd as adType. showInter sends 1, showNative sends 3 and
     * showOpen sends 6.
     */
    val Banner = 0
    val Interstitial = 1
    val Rewarded = 2
    val Native = 3
    val Rewarded_interstitial = 4
    val Unknown = 5
    val App_open = 6

    /**
     * Null until parseIcedBean succeeds. loadAds returns without calling adResult while it is
     * null.
     */
    var icedBean: IcedBean? = null


    /**
     * Counts normal-scene interstitials shown since the last reset. When it reaches the cap,
     * interload stops loading until the cooldown passes.
     */
    var count_inter_show = 0
    /**
     * Set by showInter when the cap is reached, and used as the start of the cooldown window.
     */
    var resetTimes = 0L

    //插屏
    private fun interload(context: Context, ads: IcedAdDetail, adResult: (Boolean) -> Unit) {
        //检测是否缓存
        for(cached in iceAnyAds){
            // A cached ad for this id counts as success right away, with no request and no timer.
            if(cached.id == ads.id){
                adResult(true)
                return
            }
        }

        // Frequency cap. Example with config count_inter_show = 3: after the third show the
        // cooldown is (3+2) min = 300,000 ms, and calls inside it report true without loading.
        // Without config, the cap is 4 shows and the window is (2+2) min = 4 min.
        if(ads.sence == vpn_normal_sence){
            val maxCount = icedBean?.iced_ad_ctrl?.count_inter_show?: 4
            if (count_inter_show >= maxCount){
                logad("${ads.sence} resetTimes..."+(System.currentTimeMillis() - resetTimes))
                if(System.currentTimeMillis() - resetTimes < ((icedBean?.iced_ad_ctrl?.count_inter_show ?: 2) + 2) * 60 * 1000){
                    adResult(true)
                    return
                }
                // The cooldown has passed, so the count starts again and a fresh load proceeds.
                count_inter_show = 0
            }
        }



        // Local to this call and shared by the timer and the load callback. It tells a late load
        // result that adResult has already been answered.
        var isInterTimeout = false
        logad("${ads.sence} loading...")
        // Timeout guard on the main thread. A load or failure callback cancels it, so it only
        // fires if neither arrives within sence_ad_timeout (5000 ms by default).
        val job = CoroutineScope(Dispatchers.Main).launch {
            logad("${ads.sence} loading...0")
            val sence_ad_timeout = icedBean?.iced_ad_ctrl?.sence_ad_timeout?.toLong() ?: 5000L
            delay(sence_ad_timeout)
            logad("${ads.sence} loading...1")
            logad("${ads.sence} loading...2 isActive:${isActive}")
            // Set before the isActive check, unlike openadload. A late callback sees the flag even
            // if the report below is skipped.
            isInterTimeout = true
            if (isActive) {
                adResult.invoke(iceAnyAds.any { it.id == ads.id })
            }
        }
        // A repeat request for an id still in flight stops here. Its timer was already started, so
        // that caller gets, at the timeout, whether the ad has been cached by then.
        if(loading(ads)){
            return
        }
        // Builds the request passed to P.a_2.a below. The same two calls build the app-open and
        // rewarded requests.
        val c = c(6)
        val e = e(c)
        P.a_2.a(context, ads.id, e, object : F.a_2<P.a_2>() {

            // A failure after the timeout does not call adResult again, because the caller already
            // got false at the timeout. It only clears the flag.
            override fun onAdFailedToLoad(adError: j_2) {
                job.cancel()
                loadingads.remove(ads.id)
                logad("${ads.sence} ${adError.b} ${ads.id}")
                if (!isInterTimeout) {
                    adResult(false)
                }else{
                    isInterTimeout = false
                }
            }

            // Cancelling the job stops the pending timeout report. The ad is then cached and
            // reported as true only if the timeout has not yet fired.
            override fun onAdLoaded(interstitialAd: P.a_2) {
                logad("${ads.sence} Ad was loaded. ${ads.id}")
                job.cancel()
                if (!isInterTimeout) {
                    iceAnyAds.add(
                        AnyAds(
                            interstitialAd,
                            ads.type,
                            ads.id,
                            ads.sence,
                            ads.name,
                            isVNet(),
                            System.currentTimeMillis(),
                            if (isVNet()) Common.currIp else ""
                        )
                    )
                    adResult(true)
                } else {
                    // Late load: the caller already received the timeout result. The ad is kept
                    // for a later show only when cache_timeout_ad is true, otherwise it is
                    // dropped.
                    isInterTimeout = false
                    if(icedBean?.iced_ad_ctrl?.cache_timeout_ad == true){
                        iceAnyAds.add(
                            AnyAds(
                                interstitialAd,
                                ads.type,
                                ads.id,
                                ads.sence,
                                ads.name,
                                isVNet(),
                                System.currentTimeMillis(),
                                if (isVNet()) Common.currIp else ""
                            )
                        )
                    }
                }
                // Cleared on every load outcome, so a later loadAds call can request this id
                // again.
                loadingads.remove(ads.id)

            }
        })

        // Added after the load call returns. Every finishing callback removes it.
        loadingads.add(ads.id)
    }

    // OpenAd 开屏加载
    private fun openadload(context: Context, ads: IcedAdDetail, adResult: (Boolean) -> Unit) {
        //检测是否缓存
        for(cached in iceAnyAds){
            if(cached.id == ads.id){
                adResult(true)
                return
            }
        }


        // Same timeout scheme as interload, without the frequency cap.
        var isOpenTimeout = false
        logad("${ads.sence} loading...")
        val job = CoroutineScope(Dispatchers.Main).launch {
            logad("${ads.sence} loading...0")
            val sence_ad_timeout = icedBean?.iced_ad_ctrl?.sence_ad_timeout?.toLong() ?: 5000L
            delay(sence_ad_timeout)
            logad("${ads.sence} loading...1")
            logad("${ads.sence} loading...2")
            // Reports whether the id became cached during the wait. With the 5000 ms default, a
            // load finishing at 6 s reaches the late path below.
            if (isActive) {
                adResult.invoke(iceAnyAds.any { it.id == ads.id })
            }
            // Set after the timeout result. A load finishing after this only caches the ad if
            // cache_timeout_ad is on.
            isOpenTimeout = true
        }
        if(loading(ads)){
            return
        }
        // Built before the duplicate check is passed, once per call. Both load branches below
        // reuse it.
        val request = e(c(6))
        val openCallback = object : F.a_2<F.b>() {
            // Cancels the timer and removes the id from loadingads before anything else, so a late
            // result also frees the id.
            override fun onAdLoaded(appOpenAd:  F.b) {
                job.cancel()
                logad("${ads.sence} Ad was loaded. ${ads.id}")
                loadingads.remove(ads.id)
                if (!isOpenTimeout) {
                    iceAnyAds.add(
                        AnyAds(
                            appOpenAd,
                            ads.type,
                            ads.id,
                            ads.sence,
                            ads.name,
                            isVNet(),
                            System.currentTimeMillis(),
                            if (isVNet()) Common.currIp else ""
                        )
                    )
                    adResult(true)
                }else{
                    isOpenTimeout = false
                   if(icedBean?.iced_ad_ctrl?.cache_timeout_ad == true){
                       iceAnyAds.add(
                           AnyAds(
                               appOpenAd,
                               ads.type,
                               ads.id,
                               ads.sence,
                               ads.name,
                               isVNet(),
                               System.currentTimeMillis(),
                               if (isVNet()) Common.currIp else ""
                           )
                       )
                   }
                }
            }
            // After a timeout the caller has already been answered, so the failure only clears the
            // flag.
            override fun onAdFailedToLoad(loadAdError: j_2) {
                job.cancel()
                logad("${ads.sence} ${loadAdError.b} ${ads.id}")
                loadingads.remove(ads.id)
                if (!isOpenTimeout) {
                    adResult(false)
                }else{
                    isOpenTimeout = false
                }
            }

        }
        x_2.j(context, "Context cannot be null.")
        x_2.j(ads.id, "adUnitId cannot be null.")
        x_2.d("#008 Must be called on the main UI thread.")
        b7.a(context)
        // Two load paths depend on the runtime checks x7.d and r_2. One hands F.c to b.b.execute,
        // the other runs P5 directly. Both mark the id as loading.
        if (x7.d.r() as Boolean) {
            val ka = b7.ka
            if (r_2.d.c.a(ka) as Boolean) {
                b.b.execute(F.c(0, context, ads.id, request, openCallback))
                // The return skips the P5 path below, so only one request is made per call.
                loadingads.add(ads.id)
                return
            }
        }
        P5(context, ads.id, request.a, 3, openCallback).a()

        loadingads.add(ads.id)
    }

    /**
     * Unlike the other loaders, this one does not check loadingads before starting. Success caches
     * the ad, and no timer guards the request.
     */
    private fun refreshNativeAd(context: Context, ads: IcedAdDetail, adResult: (Boolean) -> Unit) {
        //检测是否缓存
        for(cached in iceAnyAds){
            if(cached.id == ads.id){
                adResult(true)
                return
            }
        }


        logad("${ads.sence} loading...")
        // The builder collects the success listener, the options and the failure listener.
        // builder.a() then produces adLoader.
        val builder = D.c(context, ads.id)
        try {
            // Native loads have no timer. Success caches the ad and reports true, failure reports
            // false.
            builder.b.i3(Sa { nativeAd ->
                logad("${ads.sence} ${ads.id} forNativeAd ")
                val anyads = AnyAds(nativeAd,ads.type,ads.id,ads.sence,ads.name,isVNet(),System.currentTimeMillis(),if(isVNet())Common.currIp else "")
                iceAnyAds.add(anyads)
                loadingads.remove(ads.id)
                adResult(true)
            })
        } catch (e: RemoteException) {
            h_2.h(5)
        }
        // The flag e = false is passed through s_2 into the options object set on the builder
        // below.
        val videoBuilder = D.r_2(0)
        videoBuilder.e = false
        val videoOptions = s_2(videoBuilder)
        val adOptionsBuilder = T.c()
        adOptionsBuilder.e = videoOptions
        val params = T.c(adOptionsBuilder)
        builder.c(params)
        // Failure logs domain, code and message, frees the id and reports false. onAdImpression
        // does nothing.
        builder.b(object : D.b() {
            override fun onAdFailedToLoad(loadAdError: j_2) {
                val error =
                    """
           domain: ${loadAdError.c}, code: ${loadAdError.a}, message: ${loadAdError.b}"
          """.trimIndent()
                logad("${ads.sence} ${ads.id} $error ")
                loadingads.remove(ads.id)
                adResult(false)
            }

            override fun onAdImpression() {
                // Code to be invoked when an impression is recorded for an ad.

            }
        })

        // Must come after the listener and options calls above, so the loader is built with them.
        val adLoader = builder.a(
        )
        // The fixed string is added to the request builder's list d before x0_2 builds the
        // request.
        val requestBuilder = w0_2()
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = x0_2(requestBuilder)
        val adContext = adLoader.a
        b7.a(adContext)
        if (x7.c.r() as Boolean) {
            val ka = b7.ka
            if (r_2.d.c.a(ka) as Boolean) {
                // Same branching as openadload. Either Gw runs on b.b, or z1 is called directly in
                // the try below. Both paths mark the id as loading.
                b.b.execute(Gw(8, adLoader, request))
                loadingads.add(ads.id)
                return
            }
        }
        // A RemoteException from z1 is logged through h_2.d. The id is still added to loadingads
        // below, and no adResult call follows from that failure.
        try {
            adLoader.b_2.z1(T0_2.a(adContext, request))
        } catch (e: RemoteException) {
            h_2.d()
        }
        loadingads.add(ads.id)
    }


    /**
     * Sends one paid event per call. conn and ipaddress are the isVNet() result and the IP
     * captured when the ad was loaded, not at show time.
     */
    private fun reportAd(context: Context,adValue: g_2,adType:Int,conn:Boolean,ipaddress:String) {
        coroutineScope.launch {
            // A single-element list built from fields b, a and c of the paid-event value, plus the
            // numeric type code.
            val adDataList = mutableListOf(
                AdData(adValue.b, adValue.a, adType, adValue.c,conn,ipaddress)
            )
            GemsHttpManager.reportAdValue(context, adDataList)
        }
    }

    //激励插屏加载
    private fun rewardedinterstitialLoad(context: Context, ads: IcedAdDetail, adResult: (Boolean) -> Unit) {
        // Like the other loaders: a cached unit answers true at once, one in flight is not loaded
        // again, and the load's outcome is reported. There is no timer.
        if (iceAnyAds.any { it.id == ads.id }) {
            adResult(true)
            return
        }
        // Placed after the cache check, so a cached id answers true even while another load of it
        // is in flight.
        if(loading(ads)){
            return
        }
        val e = e(c(6))
        val adLoadCallback: F.a_2<Y.a_2> =
            object : F.a_2<Y.a_2>() {
                // Caches the ad, frees the id and reports true. With no timer, adResult is called
                // exactly once per request.
                override fun onAdLoaded(rewardedAd: Y.a_2) {
                    logad("${ads.sence} ${ads.id} Ad was loaded.")
                    iceAnyAds.add(
                        AnyAds(
                            rewardedAd,
                            ads.type,
                            ads.id,
                            ads.sence,
                            ads.name,
                            isVNet(),
                            System.currentTimeMillis(),
                            if (isVNet()) Common.currIp else ""
                        )
                    )
                    loadingads.remove(ads.id)
                    adResult(true)
                }

                override fun onAdFailedToLoad(loadAdError: j_2) {
                    logad("${ads.sence} ${ads.id} onAdFailedToLoad: ${loadAdError.b}")
                    //奖励加载失败
                    loadingads.remove(ads.id)
                    adResult(false)
                }
            }
        // The load starts before the id is marked as loading. Both callbacks remove it again.
        Y.a_2.a(context, ads.id, e, adLoadCallback)
        loadingads.add(ads.id)

    }

    //显示插屏
    fun showInter(activity: Activity, sence: String,none: () -> Unit = {}) {

        // Returns without calling none, so a caller waiting on none gets no callback while another
        // ad is up.
        if (isShowing()) {
            return
        }
        // Takes the first match in insertion order. Other cached interstitials for the same scene
        // stay for later calls.
        val inter = iceAnyAds.firstOrNull {
            sence == it.sence && it.type == INTERSTITIAL
        } ?: run {
            none()
            return
        }
        // A cast failure here would throw, because every entry of type INTERSTITIAL is expected to
        // hold the loaded P.a_2 object.
        val inter1 = inter.ad as P.a_2
        // Fail and dismiss both call none and clear the showing entry. Showing only updates the
        // frequency cap.
        try {
            (inter1 as p9).c?.g3(K.s_2(object : i_2() {
                override fun onAdFailedToShowFullScreenContent(adError: D.a_2) {
                    // Code to be invoked when the ad failed to show.
                    logad("${inter.sence} Ad failed to show. ${inter.id}")
                    none.invoke()
                    showing.remove(inter.type)
                }

                override fun onAdDismissedFullScreenContent() {
                    // Code to be invoked when the ad was closed.

                    logad("${inter.sence} Ad was dismissed. ${inter.id}")
                    none.invoke()
                    showing.remove(inter.type)
                }

                override fun onAdShowedFullScreenContent() {
                    logad("${inter.sence} Ad showed fullscreen content. ${inter.id}")

                    if(sence == vpn_normal_sence){
                        count_inter_show++
                        val maxCount = icedBean?.iced_ad_ctrl?.count_inter_show?: 4
                        // Example with cap 4: the fourth show sets resetTimes. From then on
                        // interload for the normal scene reports true without loading until the
                        // cooldown ends.
                        if(count_inter_show>= maxCount){
                            resetTimes = System.currentTimeMillis()
                        }

                    }

                }
            }))
        } catch (e: RemoteException) {
            h_2.g("#007 Could not call remote method.", e)
        }
        // Registered before the show call below, so a paid event raised during display is reported
        // with type code 1.
        inter1.setOnPaidEventListener { reportAd(activity, it, Interstitial, inter.isConn, inter.ipaddress) }
        inter1.b( activity)
        // The key is the type INTERSTITIAL, not the id. showOpen keys by id, but isShowing only
        // checks for emptiness, so either blocks both.
        showing.add(inter.type)
        // Removed right after showing. A failed show does not put it back, so the scene must be
        // loaded again.
        iceAnyAds.remove(inter)

    }

    //显示Native广告
    fun showNative(frameLayout: FrameLayout, context: Activity, sence: String) {
        logad("showNative...1")
        // No isShowing check and no callback. When nothing is cached the frame is left unchanged.
        val native = iceAnyAds.firstOrNull { sence == it.sence && it.type == NATIVE }
        if (native == null) {
            return
        }
        // Entries that are not T.b are neither shown nor removed, so they stay in the cache.
        if (native.ad is T.b) {
            native.ad.setOnPaidEventListener { reportAd(context, it, Native, native.isConn, native.ipaddress) }
            val binding: AdUnifiedBinding =
                AdUnifiedBinding.inflate(context.layoutInflater)
            NativeAdExt.populateNativeAdView(native.ad, binding)
            // The frame holds only this ad view afterwards, so any earlier ad view is discarded.
            frameLayout.removeAllViews()
            frameLayout.addView(binding.root)
            iceAnyAds.remove(native)
        }

        logad("showNative...2")
    }


    //显示开屏广告
    fun showOpen(
        activity: Activity,
        sence:String,
        function: (Boolean) -> Unit
    ) {
        val openAd  =
            iceAnyAds.firstOrNull { sence == it.sence  && it.type == APP_OPEN }
        // Both the missing case and the expired case answer false at once, so the caller can
        // continue without an ad.
        if (openAd == null) {
            function.invoke(false)
            return
        } else {
            // App-open ads older than 4 h (14,400,000 ms) are dropped, nothing is shown and function
            // gets false.
            if ((System.currentTimeMillis() - openAd.reptime) >= (4 * 60 * 60 * 1000)) {
                iceAnyAds.remove(openAd)
                function.invoke(false)
                return
            }
        }

        logad("Will show ad.")
        // When an ad is already showing or isOpenActivity is false, the ad stays cached and
        // function is never invoked.
        if (!isShowing() && isOpenActivity) {

            val ad = openAd.ad as F.b
            (ad as G5).b.c = object : i_2() {
                // function gets false on a failed show and true on dismissal. Both callbacks free
                // the showing entry keyed by id.
                override fun onAdFailedToShowFullScreenContent(adError: D.a_2) {
                    logad("${openAd.sence} onAdFailedToShowFullScreenContent. ${openAd.id}")
                    function.invoke(false)
                    showing.remove(openAd.id)
                }

                override fun onAdDismissedFullScreenContent() {
                    logad("${openAd.sence} onAdDismissedFullScreenContent. ${openAd.id}")
                    function.invoke(true)
                    showing.remove(openAd.id)
                }

                override fun onAdShowedFullScreenContent() {
                    logad("${openAd.sence} Ad showed fullscreen content. ${openAd.id}")

                }
            }
            ad.setOnPaidEventListener { reportAd(activity, it, App_open, openAd.isConn, openAd.ipaddress) }
            // Added before the show call, unlike showInter, so isShowing is already true while the
            // ad opens.
            showing.add(openAd.id)
            ad.b(activity)
            // Removed whatever the show outcome, so every cached app-open ad is used at most once.
            iceAnyAds.remove(openAd)
        }
    }

    private fun isShowing(): Boolean {
        return showing.isNotEmpty()
    }
    /**
     * A linear scan of loadingads that returns true when the id matches an entry.
     */
    private fun loading(ads:IcedAdDetail): Boolean {
        for(i in loadingads){
            if (ads.id == i){
                return true
            }
        }
        return false
    }
    /**
     * Must run before loadAds. Otherwise adConfig stays at its initial value when parseIcedBean
     * runs.
     */
    fun initConfig(context:Context){
        this.adConfig = readAssetsAdConfig(context, "releasead_config.json")
    }

    fun isVNet():Boolean{

        // True only when the config asks for proxy requests, ConnectUtils.prentVia is set and
        // Common.mConnectStateBoolean is true. The result tags cached ads and decides whether
        // Common.currIp is stored with them.
        return if(icedBean?.iced_ad_ctrl?.ad_reqeust_via_proxy == true && ConnectUtils.prentVia){
            Common.mConnectStateBoolean
        }else{
            false
        }

    }

    fun loadAds(context: Context, ad_sence:String, adResult:(Boolean) -> Unit = {}){
        // Re-parses adConfig on every call, so icedBean always reflects the current text and
        // replaces any earlier object.
        parseIcedBean()
        if(icedBean == null){
            return
        }

        // A scene can have several detail entries. Each is loaded below, so adResult may be called
        // once per entry.
        val adlist  = icedBean?.iced_ad_detail?.filter { ad_sence == it.sence }

        if(adlist.isNullOrEmpty()){
            adResult.invoke(false)
            return
        }

        for(detail in adlist){
            // Types not listed here are skipped without a callback. App-open and rewarded loads
            // have no on/off switch in iced_ad_ctrl.
            when(detail.type){

                INTERSTITIAL->{
                    // When inter_ad is off or missing, the caller gets false for this entry
                    // without a request.
                    if(icedBean?.iced_ad_ctrl?.inter_ad == true){
                        interload(context,detail,adResult)
                    }else{
                        adResult.invoke(false)
                    }

                }
                APP_OPEN->{
                    openadload(context, detail, adResult)
                }
                NATIVE->{
                    if(icedBean?.iced_ad_ctrl?.native_ad == true){
                        refreshNativeAd(context,detail,adResult)
                    }else{
                        adResult.invoke(false)
                    }

                }
                REWARDEDINTERSTITIAL->{
                    rewardedinterstitialLoad(context,detail,adResult)
                }
            }
        }

    }


    fun parseIcedBean(){
      this.icedBean = parseJson(adConfig,IcedBean::class.java)
    }
    //读取配置内容
    fun readAssetsAdConfig(context: Context, name: String): String {
        // Each line read is appended with a trailing newline, so the text ends with one.
        val stringBuilder = StringBuilder()
        try {
            // On an IOException the same name is opened once more. A second failure falls through
            // to the outer catch.
            val inputStream: InputStream = try {
                context.getAssets().open(name)
            } catch (e: IOException) {
                context.getAssets().open(name)
            }
            val bufferedReader =
                BufferedReader(InputStreamReader(inputStream))
            var line: String? = null
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
                stringBuilder.append("\n")
            }
            // Not reached when reading throws, and then the streams are not closed.
            bufferedReader.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After a failure this holds whatever was read before it, possibly nothing. loadAds then
        // depends on what parseJson returns for that text.
        return stringBuilder.toString()
    }
}
