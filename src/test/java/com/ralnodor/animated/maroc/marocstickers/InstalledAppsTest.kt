package com.ralnodor.animated.maroc.marocstickers

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J11 rule: the app proxy lists user-installed apps only, minus Play services, the Play Store and itself. */
@RunWith(RobolectricTestRunner::class)
class InstalledAppsTest {
    @Test
    fun onlyUserAppsOutsideTheFilterList() {
        val app = RuntimeEnvironment.getApplication()
        fun install(pkg: String, appFlags: Int = 0) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; flags = appFlags; nonLocalizedLabel = "L-$pkg" }
        })
        install("com.example.notes")
        install("com.example.settings", ApplicationInfo.FLAG_SYSTEM)
        listOf("com.google.android.gms", "com.google.android.gsf", "com.android.vending").forEach { install(it) }

        val apps = MianViewModel().getInstalledApps(app)
        assertEquals(listOf("com.example.notes"), apps.map { it.packageName })
        assertEquals("L-com.example.notes", apps[0].appName)
    }
}
