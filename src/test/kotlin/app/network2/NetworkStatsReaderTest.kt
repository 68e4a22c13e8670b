package app.network2

import android.app.Application
import android.app.usage.NetworkStatsManager
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStatsHistory
import android.net.NetworkTemplate
import androidx.test.core.app.ApplicationProvider
import netstats.NetworkType
import netstats.TimeInterval
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Data usage of one app: NetworkStatsReader adds up the sent and received bytes of every bucket
 * that the system's network statistics hold for the app's uid over the last week, on Wi-Fi, on
 * mobile data or on both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStatsReaderTest {

    private val uid = 10123
    private val hour = 3_600_000L

    @Test
    fun sumsSentAndReceivedBytesOfTheAppOverTheLastWeek() {
        val now = System.currentTimeMillis()
        val wifi = NetworkStatsHistory(hour).apply {
            recordData(now - 3 * hour, now - 2 * hour, 1_000L, 200L)
            recordData(now - 2 * hour, now - hour, 3_000L, 400L)
        }
        val mobile = NetworkStatsHistory(hour).apply {
            recordData(now - 5 * hour, now - 4 * hour, 50L, 5L)
        }
        val manager = NetworkStatsManager(ApplicationProvider.getApplicationContext(), service(mapOf(
            NetworkTemplate.MATCH_WIFI to wifi,
            NetworkTemplate.MATCH_MOBILE to mobile,
        )))
        val reader = NetworkStatsReader(manager)

        assertEquals(4_600L, reader.queryBytes(NetworkType.WIFI, TimeInterval.WEEK, uid))
        assertEquals(55L, reader.queryBytes(NetworkType.MOBILE_DATA, TimeInterval.WEEK, uid))
        assertEquals(4_655L, reader.queryBytes(NetworkType.MOBILE_AND_WIFI, TimeInterval.WEEK, uid))
    }

    /** The system's statistics service, answering each uid history query from [histories] by network. */
    private fun service(histories: Map<Int, NetworkStatsHistory>): INetworkStatsService {
        val loader = INetworkStatsService::class.java.classLoader
        val session = Proxy.newProxyInstance(loader, arrayOf(INetworkStatsSession::class.java)) { _, method, args ->
            when (method.name) {
                "getHistoryIntervalForUid", "getHistoryForUid" ->
                    if (args[1] == uid) histories[(args[0] as NetworkTemplate).matchRule] ?: NetworkStatsHistory(hour)
                    else NetworkStatsHistory(hour)
                "getRelevantUids" -> intArrayOf(uid)
                else -> null
            }
        } as INetworkStatsSession
        return Proxy.newProxyInstance(loader, arrayOf(INetworkStatsService::class.java)) { _, method, _ ->
            if (method.name.startsWith("openSession")) session else null
        } as INetworkStatsService
    }
}
