package com.zalrozo.network.information.ui.activity

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStatsHistory
import android.net.NetworkTemplate
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.text.format.Formatter
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.grantNetworkInformationPermissions
import testing.startResolved
import testing.tapText
import testing.texts
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * From the module's start: with usage access refused, the network information screen's
 * "Data usage" opens the permission screen for it instead; with it granted, the data usage screen, which lists the installed apps with their traffic
 * (this app received 1 MB over Wi-Fi in the last hour).
 */
@RunWith(RobolectricTestRunner::class)
class DataUsageStartTest {

    @Test
    fun dataUsageOpensFromTheNetworkInformationScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val appOps = context.getSystemService(AppOpsManager::class.java)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        shadowOf(context).setSystemService(Context.NETWORK_STATS_SERVICE, NetworkStatsManager(context, service(context.applicationInfo.uid)))
        grantNetworkInformationPermissions()
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/network_information")))
        assertTrue(tapText(activity.window.decorView, "Continue"))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)

        assertTrue(tapText(activity.window.decorView, "Data usage"))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertTrue(texts(activity.window.decorView).toString(), "Data usage" !in texts(activity.window.decorView))
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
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
        assertEquals(shown.toString(), Formatter.formatShortFileSize(context, 1_000_000L), shown[shown.indexOf(label) + 1])
    }

    /** The system's statistics service: [uid] received 1 MB over Wi-Fi in the last hour. */
    private fun service(uid: Int): INetworkStatsService {
        val now = System.currentTimeMillis()
        val loader = INetworkStatsService::class.java.classLoader
        val session = Proxy.newProxyInstance(loader, arrayOf(INetworkStatsSession::class.java)) { _, method, args ->
            if (method.name.startsWith("getHistory")) NetworkStatsHistory(3_600_000L).apply {
                if (args[1] == uid && (args[0] as NetworkTemplate).matchRule == NetworkTemplate.MATCH_WIFI) recordData(now - 3_600_000L, now, 1_000_000L, 0L)
            } else null
        } as INetworkStatsSession
        return Proxy.newProxyInstance(loader, arrayOf(INetworkStatsService::class.java)) { _, method, _ ->
            if (method.name.startsWith("openSession")) session else null
        } as INetworkStatsService
    }
}
