package app.speedtest

import app.network.api.SpeedTestApi
import com.zalrozo.common.engine.model.STProvider
import com.zalrozo.common.engine.model.STServer
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import org.jsoup.select.Elements
import records.SqlRecord
import retrofit2.Response

/** The speed test's server lookup, in the [SqlRecord]'s mode. */
class SpeedTestRepository(private val record: SqlRecord) {
    val mode: String?
        get() = record.type

    companion object {
        /**
         * The servers of speedtest.net's list (its `server` elements), the nearest to the client's
         * [provider] first.
         */
        @JvmStatic
        fun buildServerList(repository: SpeedTestRepository, streams: Elements, provider: STProvider?): List<STServer> {
            val lat = provider?.lat?.toDoubleOrNull()
            val lon = provider?.lon?.toDoubleOrNull()
            val servers = streams.map { STServer(it.attr("url"), it.attr("lat"), it.attr("lon"), it.attr("name"), it.attr("sponsor")) }
            if (lat == null || lon == null) return servers
            return servers.sortedBy { server ->
                val dLat = (server.lat?.toDoubleOrNull() ?: 0.0) - lat
                val dLon = (server.lon?.toDoubleOrNull() ?: 0.0) - lon
                dLat * dLat + dLon * dLon
            }
        }
    }
}

/** speedtest.net's requests (SpeedTestApi) for one fetch. */
class SpeedTestService(val api: SpeedTestApi)

/** The one request of the premium mode: the client and the servers in one answer. */
fun buildAnalyzingUiState(service: SpeedTestService): suspend FlowCollector<Response<ResponseBody>>.() -> Unit =
    { emit(service.api.fetchAndroidConfig()) }

/** The configuration, whose `client` is the client's provider. */
fun fetchServerList(service: SpeedTestService): suspend FlowCollector<Response<ResponseBody>>.() -> Unit =
    { emit(service.api.fetchConfig()) }

/** The server list. */
fun fetchSelectList(service: SpeedTestService): suspend FlowCollector<Response<ResponseBody>>.() -> Unit =
    { emit(service.api.fetchServers()) }
