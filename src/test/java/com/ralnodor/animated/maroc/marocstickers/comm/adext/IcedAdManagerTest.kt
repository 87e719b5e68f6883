/*
 * Tests IcedAdManager's ad cache against the stub server and the ads SDK, using one Activity per
 * test and a main looper advanced by hand. config replaces the manager's JSON config and empties
 * both its cache and the recorded answers. load records each answer as a scene:result string, and
 * ids reads the cached unit ids in cache order. All tests share the manager's singleton state, so
 * tearDown drains pending work and resets the cache, show count and cool-down time, while the
 * fixed method order keeps adsJob first.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.Ra
import com.google.android.gms.internal.measurement.g1_2
import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.databinding.AdUnifiedBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager as M

// adsJob first (by name), so it sees the app's own preloads and the first ad-value report.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class IcedAdManagerTest {
    /**
     * A plain Activity for the show calls; setUp makes a new one for each test.
     */
    private lateinit var act: Activity
    /**
     * Each load answer as scene:true or scene:false, in the order it arrives.
     */
    private val answers = ArrayList<String>()

    @Before
    fun setUp() {
        AppHost.setUp()
        act = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs 100 ms of the main-looper work queued by setup before the test begins.
        run()
    }

    /** Lets every pending ad answer and timer run, then leaves the manager as a fresh start finds it. */
    @After
    fun tearDown() {
        // Ten seconds covers the 5-second scene timeout that config uses by default.
        run(10_000)
        M.iceAnyAds.clear()
        M.count_inter_show = 0
        M.resetTimes = 0
    }

    // Past a frame too: the SDK's answers are plain posts, held while a layout waits for its frame.
    private fun run(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Defaults: a 5-second scene timeout, late ads kept, and interstitials and natives on.
     * count_inter_show is always 2.
     */
    private fun config(vararg details: String, timeout: Int = 5000, cache: Boolean = true, inter: Boolean = true, native: Boolean = true) {
        M.adConfig = """{"iced_ad_ctrl":{"cache_timeout_ad":$cache,"inter_ad":$inter,"native_ad":$native,
            "sence_ad_timeout":$timeout,"count_inter_show":2},"iced_ad_detail":[${details.joinToString(",")}]}"""
        // Clearing here drops whatever an earlier config cached, so each config starts from an
        // empty cache.
        M.iceAnyAds.clear()
        answers.clear()
    }

    /**
     * The unit's name repeats its id.
     */
    private fun unit(id: String, sence: String, type: String) = """{"id":"$id","name":"$id","sence":"$sence","type":"$type"}"""

    private fun load(sence: String) = M.loadAds(act, sence) { answers.add("$sence:$it") }

    private fun ids() = M.iceAnyAds.map { it.id }

    @Test
    fun adsJob() {
        // GemsApplication read releasead_config.json and preloaded the normal and add-time interstitials.
        assertEquals(listOf("unit-normal-inter-1", "unit-add-time-inter-1"), ids())
        // Showing consumes the cached normal-scene unit and raises count_inter_show. The close
        // callback fires only after the looper runs.
        M.showInter(act, M.vpn_normal_sence) { answers.add("closed") }
        run()
        assertEquals(listOf("closed"), answers)
        assertEquals(1, M.count_inter_show)
        assertEquals(listOf("unit-add-time-inter-1"), ids())
        val frame = FrameLayout(act)
        // The native is shown from the load answer, so showNative finds it already cached.
        M.loadAds(act, M.vpn_disconn_and_loc) { M.showNative(frame, act, M.vpn_disconn_and_loc) }
        run()
        assertTrue(frame.getChildAt(0) is NativeAdView)
        // The interstitial's paid event reaches the server's ad-value report.
        assertTrue(AppHost.pump(5000) { AppHost.server.received(StubServer.REPORT_PLAY_ADS_VALUE).isNotEmpty() })
        val body = AppHost.server.received(StubServer.REPORT_PLAY_ADS_VALUE)[0]
        // The whole data array is matched, so it must hold exactly this one entry.
        assertTrue(body, body.contains(""""data":[{"adCurrency":"USD","adPrecision":0,"adType":1,"adValue":0,"conn":false,"ip":""}]"""))
    }

    @Test
    fun loadAdsPerSceneAndType() {
        config(unit("i", "s", "INTERSTITIAL"), unit("o", "s", "APP_OPEN"), unit("n", "s", "NATIVE"), unit("r", "r", "REWARDEDINTERSTITIAL"))
        load("s"); load("r")
        run()
        // Each unit of a scene answers once: the three units under s give three answers, and the
        // one under r gives one.
        assertEquals(listOf("s:true", "s:true", "s:true", "r:true"), answers)
        // The cache keeps config order.
        assertEquals(listOf("i", "o", "n", "r"), ids())
        assertEquals(listOf("INTERSTITIAL", "APP_OPEN", "NATIVE", "REWARDEDINTERSTITIAL"), M.iceAnyAds.map { it.type })
        // Cached units answer at once and nothing more is loaded; an unknown scene answers false.
        answers.clear()
        // There is no run between these loads and the check, so cached units must answer
        // synchronously.
        load("s"); load("r"); load("none")
        assertEquals(listOf("s:true", "s:true", "s:true", "r:true", "none:false"), answers)
        run()
        assertEquals(4, M.iceAnyAds.size)
        // Interstitials and natives switched off answer false; without a config nothing answers.
        config(unit("i", "s", "INTERSTITIAL"), unit("n", "s", "NATIVE"), inter = false, native = false)
        // Both units are switched off, so each answers false once.
        load("s"); run()
        M.adConfig = ""
        // An empty config gives no answer and caches nothing.
        load("s"); run()
        assertEquals(listOf("s:false", "s:false"), answers)
        assertEquals(listOf<String>(), ids())
    }

    @Test
    fun idInFlightIsNotLoadedTwice() {
        config(unit("i", "s", "INTERSTITIAL"), unit("o", "s", "APP_OPEN"))
        // The second load finds both ids already in flight and starts no new request.
        load("s"); load("s")
        run()
        // Only the first caller's answers arrive when the ads load.
        assertEquals(listOf("s:true", "s:true"), answers)
        assertEquals(listOf("i", "o"), ids())
        // The second caller's timers answer at the scene timeout, with the ads cached by then.
        run(5000)
        assertEquals(listOf("s:true", "s:true", "s:true", "s:true"), answers)
    }

    @Test
    fun sceneTimeoutAnswersFalseOnceAndCacheTimeoutAdKeepsLateAd() {
        for (cache in listOf(true, false)) {
            // A timeout of 0 fires before either ad can load.
            config(unit("i", "s", "INTERSTITIAL"), unit("o", "s", "APP_OPEN"), timeout = 0, cache = cache)
            load("s")
            run(10_000)
            // Each unit answers false once, and the late load does not answer again.
            assertEquals(listOf("s:false", "s:false"), answers)
            // cache_timeout_ad decides whether the late ads are kept.
            assertEquals(if (cache) listOf("i", "o") else listOf(), ids())
        }
    }

    @Test
    fun normalSceneInterstitialCapAndCoolDown() {
        config(unit("n", M.vpn_normal_sence, "INTERSTITIAL"), unit("a", M.vpn_add_time, "INTERSTITIAL"))
        repeat(2) {
            // Each round loads one unit per scene and shows it.
            load(M.vpn_normal_sence); load(M.vpn_add_time); run()
            M.showInter(act, M.vpn_normal_sence); run()
            M.showInter(act, M.vpn_add_time); run()
        }
        // Two normal-scene shows reach count_inter_show (2): only add-time shows don't count.
        assertEquals(2, M.count_inter_show)
        answers.clear()
        // At the cap, a normal-scene load still answers true but caches nothing, while add-time
        // loads as usual.
        load(M.vpn_normal_sence); load(M.vpn_add_time); run()
        assertEquals(listOf("vpn_normal_sence:true", "vpn_add_time:true"), answers)
        assertEquals(listOf("a"), ids())
        // The cool-down is count_inter_show + 2 minutes from the show that reached the cap.
        M.resetTimes -= 3 * 60_000
        // Three minutes since the capped show is under the four-minute cool-down (2 + 2), so still
        // nothing loads.
        load(M.vpn_normal_sence); run()
        assertEquals(listOf("a"), ids())
        M.resetTimes -= 60_000
        // Four minutes reaches the cool-down: n loads and the count starts over at 0.
        load(M.vpn_normal_sence); run()
        assertEquals(listOf("a", "n"), ids())
        assertEquals(0, M.count_inter_show)
    }

    @Test
    fun appOpenExpiryAndOneFullScreenAdAtATime() {
        config(unit("o", M.vpn_splash, "APP_OPEN"), unit("n", M.vpn_normal_sence, "INTERSTITIAL"))
        M.isOpenActivity = true
        val open = { M.showOpen(act, M.vpn_splash) { answers.add("open:$it") } }
        load(M.vpn_splash); run()
        answers.clear()
        // Older than 4 hours: dropped, nothing shown, false; then none is cached: false.
        M.iceAnyAds[0] = M.iceAnyAds[0].copy(reptime = System.currentTimeMillis() - 4 * 3600_000)
        open(); run()
        assertEquals(listOf<String>(), ids())
        assertEquals(listOf("open:false"), answers)
        open()
        // With nothing cached, the false comes at once, before any run.
        assertEquals(listOf("open:false", "open:false"), answers)
        // While the interstitial is up the app-open ad stays cached, and the other way round.
        load(M.vpn_splash); load(M.vpn_normal_sence); run()
        answers.clear()
        M.showInter(act, M.vpn_normal_sence) { answers.add("inter") }
        // Ignored while the interstitial shows: there is no answer and o stays cached.
        open()
        assertEquals(listOf("o"), ids())
        run()
        load(M.vpn_normal_sence); run()
        // Now the app-open ad shows, and the showInter right after it neither shows n nor answers.
        open()
        M.showInter(act, M.vpn_normal_sence) { answers.add("inter") }
        run()
        // inter comes from the first interstitial, and open:true arrives during the run after the
        // load answer.
        assertEquals(listOf("inter", "vpn_normal_sence:true", "open:true"), answers)
        assertEquals(listOf("n"), ids())
    }

    @Test
    fun nativeAdViewsFilledOrHidden() {
        val blank = AdUnifiedBinding.inflate(act.layoutInflater)
        // The icon is set to GONE while the other optional views are INVISIBLE, so those keep
        // their layout space.
        NativeAdExt.populateNativeAdView(Ra(), blank)
        with(blank) {
            assertEquals(listOf(INVISIBLE, INVISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE),
                listOf(adBody, adCallToAction, adAppIcon, adPrice, adStore, adStars, adAdvertiser).map { it.visibility })
            assertEquals("", adHeadline.text.toString())
        }
        // The value a() returns becomes the body text, b() becomes the star rating, and the
        // drawable set on c.p becomes the icon.
        val ad = object : Ra() {
            override fun a() = "Fast VPN"
            override fun b() = 4.5
        }.apply { c = g1_2().apply { p = ColorDrawable(0) } }
        val full = AdUnifiedBinding.inflate(act.layoutInflater)
        NativeAdExt.populateNativeAdView(ad, full)
        with(full) {
            assertEquals(listOf(VISIBLE, VISIBLE, VISIBLE), listOf(adBody, adAppIcon, adStars).map { it.visibility })
            assertEquals("Fast VPN", adBody.text.toString())
            // The double 4.5 is shown as the float rating 4.5f.
            assertEquals(4.5f, adStars.rating)
            assertEquals(ad.c.p, adAppIcon.drawable)
            // The body view is registered on the NativeAdView root.
            assertEquals(adBody, root.bodyView)
        }
    }
}
