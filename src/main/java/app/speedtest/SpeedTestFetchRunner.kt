/*
 * Fetches the speed test server list with a new Retrofit client and reports the outcome to the
 * callback, either as a ServersResponse paired with the client's provider or as an error message.
 * In premium mode one response supplies both the provider and the servers. In any other mode a
 * first request resolves the provider and must finish before a second request loads the servers.
 */
package app.speedtest

import app.network.api.SpeedTestApi
import app.transfer.ServersResponse
import app.work.constraints.ApplicationFlow
import com.zalrozo.common.engine.model.STProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import org.jsoup.parser.Parser
import retrofit2.Retrofit
import speedtest.ServerCallback

/** Loads the client's provider and the speed test server list and reports the result to the callback. */
class SpeedTestFetchRunner(
    private val repository: SpeedTestRepository,
    private val callback: ServerCallback,
) {

    /**
     * Each run builds its own HTTP client and Retrofit instance, so nothing is shared between
     * runs. The setting app.speedtest.url, where set, stands for speedtest.net.
     */
    suspend fun run() {
        val client = OkHttpClient()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty("app.speedtest.url") ?: "https://www.speedtest.net/")
            .build()
            .create(SpeedTestApi::class.java)

        val service = SpeedTestService(retrofit)

        // Any mode other than "premium", including an unset one, takes the two-request path.
        when (repository.mode) {
            "premium" -> {
                // Premium server selection
                ApplicationFlow(buildAnalyzingUiState(service))
                    .flowOn(Dispatchers.IO)
                    .catch { t -> callback.onError(t.message.toString()) }
                    .collect { analyzing ->
                        if (analyzing.isSuccessful()) {
                            val xml = Parser.xmlParser().parseInput(analyzing.body()?.string(), "")
                            // Inside this block client names the parsed client elements, not the
                            // HTTP client; attr reads the first match, so a missing element or
                            // attribute gives an empty string rather than an error.
                            val client = xml.select("client")
                            val provider = STProvider(
                                client.attr("isp"), client.attr("isp"),
                                client.attr("lat"), client.attr("lon"),
                            )
                            val streams = xml.select("server")
                            // An empty server list is reported as an error even though the
                            // provider was parsed.
                            if (streams.isNotEmpty()) {
                                val servers = SpeedTestRepository.buildServerList(repository, streams, provider)
                                callback.onResponse(ServersResponse(provider, servers))
                            } else {
                                callback.onError("No servers found")
                            }
                        } else {
                            // A non-successful response reports its status message, while
                            // exceptions thrown by the flow reach onError through catch.
                            callback.onError(analyzing.message().toString())
                        }
                    }
            }

            else -> {
                // Resolve the client's provider first, then load the server list
                var banner: STProvider? = null
                // The lookup runs in its own IO scope but is awaited right away, so it never
                // overlaps the server list request.
                val job = CoroutineScope(Dispatchers.IO).async {
                    ApplicationFlow(fetchServerList(service))
                        .flowOn(Dispatchers.IO)
                        .catch { banner = null }
                        .collect { analyzing ->
                            if (analyzing.isSuccessful()) {
                                val xml = Parser.xmlParser().parseInput(analyzing.body()?.string(), "")
                                val client = xml.select("client")
                                banner = STProvider(
                                    client.attr("isp"), client.attr("isp"),
                                    client.attr("lat"), client.attr("lon"),
                                )
                            } else banner = null
                        }
                    banner
                }

                // fetched is null when the provider response failed or threw, and that null is
                // passed on to buildServerList and ServersResponse.
                val fetched = job.await()
                ApplicationFlow(fetchSelectList(service))
                    .flowOn(Dispatchers.IO)
                    .catch { t -> callback.onError(t.message.toString()) }
                    .collect { select ->
                        if (select.isSuccessful()) {
                            val xml = Parser.xmlParser().parseInput(select.body()?.string(), "")
                            xml.select("client")
                            val streams = xml.select("server")
                            if (streams.isNotEmpty()) {
                                val servers = SpeedTestRepository.buildServerList(repository, streams, fetched)
                                callback.onResponse(ServersResponse(fetched, servers))
                            } else callback.onError("No servers found")
                        } else {
                            // On this path only errors from this second request reach the
                            // callback.
                            callback.onError(select.message().toString())
                        }
                    }
            }
        }
    }
}
