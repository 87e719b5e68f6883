/*
 * Installs packages into Robolectric's package manager and checks what MainViewModel keeps.
 * getInstalledApps drops system apps and the three listed Google packages, and names each app by
 * its application label. getAllAppInfos reads the package manager from a thread other than the
 * main one.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The app proxy lists user-installed apps only, minus Play services, the Play Store and itself. */
@RunWith(RobolectricTestRunner::class)
class InstalledAppsTest {
    @Test
    fun onlyUserAppsOutsideTheFilterList() {
        val app = RuntimeEnvironment.getApplication()
        // Each package's label is "L-" plus its name, so the expected name shows that the
        // application label was read.
        fun install(pkg: String, appFlags: Int = 0) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; flags = appFlags; nonLocalizedLabel = "L-$pkg" }
        })
        install("com.example.notes")
        // FLAG_SYSTEM marks this app as a system app, so it must be dropped.
        install("com.example.settings", ApplicationInfo.FLAG_SYSTEM)
        listOf("com.google.android.gms", "com.google.android.gsf", "com.android.vending").forEach { install(it) }

        val apps = MainViewModel().getInstalledApps(app)
        assertEquals(listOf("com.example.notes"), apps.map { it.packageName })
        assertEquals("L-com.example.notes", apps[0].appName)
    }

    @Test
    fun appListIsReadOffTheMainThread() {
        val readers = CopyOnWriteArrayList<Thread>()
        // Wraps the context to record which thread asks for the package manager.
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getPackageManager(): PackageManager = super.getPackageManager().also { readers.add(Thread.currentThread()) }
        }
        val vm = MainViewModel()
        vm.getAllAppInfos(context)
        // The read runs asynchronously, so the looper is pumped until a call is recorded.
        assertTrue(AppHost.pump(5_000) { readers.isNotEmpty() })
        assertNotSame(Looper.getMainLooper().thread, readers[0])
    }
}
