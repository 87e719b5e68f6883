package com.ralnodor.animated.maroc.marocstickers

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The host's part of running the app under Robolectric, for the start and the tests: the stand-in
 * servers on loopback with the app's URL settings pointed at them, the service the app binds, the
 * activities and services the app starts, and the texts and clicks of what is on screen. The
 * stand-in server prints each request it receives.
 */
object AppHost {
    val server: StubServer = StubServer.start(File("stubs/data/nodes.json"), File("stubs/data/iptable.json"), 0)
    val services = HashMap<Class<*>, ServiceController<out Service>>()
    /** Intents the app started that are not its own activities or services (consent, market, mail...). */
    val outside = ArrayList<Intent>()
    val controllers = ArrayList<ActivityController<out Activity>>()
    val activity: Activity? get() = controllers.lastOrNull()?.get()

    fun setUp() {
        // Frames come only as the looper clock advances, so endless animations (Lottie) can run.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // VPN consent given (Robolectric's own default answer to VpnService.prepare is a consent intent).
        ShadowVpnService.setPrepareResult(null)
        Common.baseUrl = server.baseUrl()
        Common.ipUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        val vpn = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, OpenVPNService::class.java),
            vpn.onBind(Intent("de.blinkt.openvpn.START_SERVICE"))
        )
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get().also {
            // Robolectric adds the window without the app-visible flag, so no later layout pass
            // would run (Compose content that changes after the first frame would stay unlaid).
            (it.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        }

    /** Runs the main looper with real time beside it for up to [ms] (looper time), until [done]. */
    fun pump(ms: Long, done: () -> Boolean = { false }): Boolean {
        var t = 0L
        while (t < ms) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            handOn()
            if (done()) return true
            t += 50
        }
        return done()
    }

    private fun handOn() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val i = app.nextStartedService ?: break
            val cls = Class.forName(i.component!!.className).asSubclass(Service::class.java)
            services.getOrPut(cls) { Robolectric.buildService(cls, i).create() }.withIntent(i).startCommand(0, 1)
        }
        while (true) {
            val i = app.nextStartedActivity ?: break
            val cls = i.component?.className?.let { Class.forName(it) }
            if (cls != null && Activity::class.java.isAssignableFrom(cls) && i.component!!.packageName == RuntimeEnvironment.getApplication().packageName)
                launch(cls.asSubclass(Activity::class.java), i)
            else outside.add(i)
        }
        controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); controllers.remove(it) }
    }

    private fun roots(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun find(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList()
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow }.flatMap { find(it) }
            .map { it.semanticsOwner.unmergedRootSemanticsNode }
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun words(n: SemanticsNode) = (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    /** The texts (and content descriptions) on screen, dialogs included, in drawing order. */
    fun texts(): List<String> = roots().flatMap { all(it) }.flatMap { words(it) }.filter { it.isNotBlank() }

    /** Clicks the nearest clickable node at or above the [index]th node showing [text]. */
    fun click(text: String, index: Int = 0) {
        var n: SemanticsNode? = roots().flatMap { all(it) }.filter { text in words(it) }[index]
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        pump(100)
    }

    /** Clicks the last clickable node drawn before the [index]th node showing [text] (a label under its button, an icon before a dialog's title). */
    fun clickBefore(text: String, index: Int = 0) {
        val nodes = roots().flatMap { all(it) }
        val at = nodes.indices.filter { text in words(nodes[it]) }[index]
        nodes.subList(0, at).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        pump(100)
    }

    fun show(screen: String) = println("== $screen: " + texts().joinToString(" | "))
}

/** The start: the app from its launcher activity through splash, IP location and node list to home. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AppHost.setUp()
        AppHost.launch(OpenActivity::class.java)
        AppHost.pump(300)
        AppHost.show("Splash")
        AppHost.pump(60_000) { AppHost.activity is MainActivity && "Tap to connect" in AppHost.texts() }
        AppHost.show("Home")
    }
}
