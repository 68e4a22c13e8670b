package com.zalrozo.network.information.ui.activity

import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.startResolved
import testing.tapText
import testing.texts
import java.util.concurrent.TimeUnit

/**
 * Job 51 from the module's start: with usage access granted, the network information screen's
 * "Data usage" opens the data usage screen, which lists the installed apps with their traffic.
 */
@RunWith(RobolectricTestRunner::class)
class DataUsageStartTest {

    @Test
    fun dataUsageOpensFromTheNetworkInformationScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.getSystemService(AppOpsManager::class.java)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/network_information")))
        assertTrue(tapText(activity.window.decorView, "Continue"))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)

        assertTrue(tapText(activity.window.decorView, "Data usage"))
        val label = context.applicationInfo.loadLabel(context.packageManager).toString()
        var shown = texts(activity.window.decorView)
        val deadline = System.currentTimeMillis() + 10_000
        while (label !in shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            shown = texts(activity.window.decorView)
        }
        assertEquals(shown.toString(), "Data usage", shown.first())
        assertTrue(shown.toString(), label in shown)
    }
}
