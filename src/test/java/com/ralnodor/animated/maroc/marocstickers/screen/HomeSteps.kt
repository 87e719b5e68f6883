package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.MainActivity
import com.ralnodor.animated.maroc.marocstickers.StartApp
import com.ralnodor.animated.maroc.marocstickers.comm.putSpBoolean
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps the home-job tests share (server list, location, speed test, app proxy, drawer, rate dialog). */
internal object HomeSteps {
    val viewModel get() = (AppHost.activity as MainActivity).viewModel

    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))

    /** The README's start, to home. */
    fun home() {
        StartApp().start()
        assertTrue(on("Tap to connect"))
    }

    /** Pumps until [shown] is on screen and none of [gone] (the screen left) is. */
    fun on(shown: String, vararg gone: String, ms: Long = 10_000) =
        AppHost.pump(ms) { AppHost.texts().let { t -> shown in t && gone.none { it in t } } }

    /** Taps connect on home and waits for the report screen of the connection. */
    fun connect() {
        AppHost.clickBefore("Tap to connect")
        assertTrue(on("Connection Succeed", "home menu", ms = 20_000))
    }

    /** Stores the rate dialog as answered, so it stays out of a flow that comes home connected. */
    fun rated() = putSpBoolean(RuntimeEnvironment.getApplication(), "rate_b", true)

    /** Registers an app that handles [intent], as an installed store, browser or mail app would. */
    fun handled(intent: Intent) = shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
        intent, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.handler"; name = "Handler" } })

    /** The views of [cls] in the current activity's window (the Android views inside Compose too). */
    fun <T : View> views(cls: Class<T>): List<T> {
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(AppHost.activity!!.window.decorView).filterIsInstance(cls)
    }

    /** The Compose nodes of the current activity's window, in drawing order. */
    fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return views(View::class.java).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun says(n: SemanticsNode, text: String) = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    fun click(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.pump(100)
    }
}
