package app.datausage

import android.app.usage.NetworkStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStatsHistory
import android.net.NetworkTemplate
import android.os.Looper
import adrepository.AdRepository
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.netmonitor.AppComponents
import app.network2.NetworkStatsReader
import app.transfer4.AlbumLoader
import app.types.PreferenceStore
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import net.valnelor.OsVersionChecker
import netstats.AppUsageEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager
import speedtest.SpeedTester
import java.lang.reflect.Proxy

/**
 * Data usage: the screen's view model lists the installed apps with the bytes each sent and
 * received over the last week (Wi-Fi and mobile) and its time in use, largest traffic first; the
 * screen's sort actions order the list by time in use or by traffic.
 */
@RunWith(RobolectricTestRunner::class)
class DataUsageTest {

    private val hour = 3_600_000L

    @Test
    fun listsTheAppsTrafficOfTheWeekAndSortsIt() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val now = System.currentTimeMillis()
        install(context, "com.example.video", 10201)
        install(context, "com.example.chat", 10202)
        val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        for ((name, time) in listOf("com.example.video" to 60_000L, "com.example.chat" to 600_000L)) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(name).setFirstTimeStamp(now - 2 * hour).setLastTimeStamp(now - hour)
                .setTotalTimeInForeground(time).build())
        }
        val traffic = mapOf(
            10201 to mapOf(NetworkTemplate.MATCH_WIFI to 900_000L, NetworkTemplate.MATCH_MOBILE to 100_000L),
            10202 to mapOf(NetworkTemplate.MATCH_WIFI to 20_000L),
        )
        val component = context.generatedComponent() as AppComponent
        val components = AppComponents(
            context, NetworkStatsReader(NetworkStatsManager(context, service(traffic, now))), OsVersionChecker(),
            net.zennora.WifiHelper(context.getSystemService(android.net.wifi.WifiManager::class.java), component.wifiInfoProvider.get() as app.core2.WifiInfoProvider), SpeedTester(), SpeedTester(), OsVersionChecker(),
            common.DispatcherProvider(28), AlbumLoader(context), context.packageManager,
        )
        val viewModel = DataUsageViewModel(
            components,
            component.adRepositoryProvider.get() as AdRepository,
            component.preferenceStoreProvider.get() as PreferenceStore,
        )
        awaitLoaded(viewModel)

        val apps = viewModel.dataUsage.map { it as AppUsageEntry }.filter { it.name.startsWith("com.example") }
        assertEquals(listOf("com.example.video", "com.example.chat"), apps.map { it.name })
        assertEquals(listOf(1_000_000L, 20_000L), apps.map { it.usage })
        assertEquals(listOf(60_000L, 600_000L), apps.map { it.foregroundTime })

        viewModel.onEvent(PermissionSettingsEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SortOrder.SORT_BY_USE, viewModel.currentState.selectedSort)
        assertEquals(listOf("com.example.chat", "com.example.video"), names(viewModel))

        viewModel.onEvent(ContentSlot)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SortOrder.SORT_BY_SIZE, viewModel.currentState.selectedSort)
        assertEquals(listOf("com.example.video", "com.example.chat"), names(viewModel))
    }

    private fun names(viewModel: DataUsageViewModel) =
        viewModel.dataUsage.map { (it as AppUsageEntry).name }.filter { it.startsWith("com.example") }

    private fun awaitLoaded(viewModel: DataUsageViewModel) {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentState.loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(false, viewModel.currentState.loading)
    }

    private fun install(context: Context, name: String, uid: Int) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                this.uid = uid
                sourceDir = "/data/app/$name/base.apk"
                nonLocalizedLabel = name
            }
        })
    }

    /** The system's statistics service: each app's bytes by network, received over the last hour. */
    private fun service(traffic: Map<Int, Map<Int, Long>>, now: Long): INetworkStatsService {
        val loader = INetworkStatsService::class.java.classLoader
        val session = Proxy.newProxyInstance(loader, arrayOf(INetworkStatsSession::class.java)) { _, method, args ->
            when (method.name) {
                "getHistoryIntervalForUid", "getHistoryForUid" -> NetworkStatsHistory(hour).apply {
                    val bytes = traffic[args[1] as Int]?.get((args[0] as NetworkTemplate).matchRule)
                    if (bytes != null) recordData(now - 2 * hour, now - hour, bytes, 0L)
                }
                "getRelevantUids" -> traffic.keys.toIntArray()
                else -> null
            }
        } as INetworkStatsSession
        return Proxy.newProxyInstance(loader, arrayOf(INetworkStatsService::class.java)) { _, method, _ ->
            if (method.name.startsWith("openSession")) session else null
        } as INetworkStatsService
    }
}
