/*
 * Turns a server-list response into a SpeedTestResult for a suspended caller. It takes the first
 * server, derives that server's base path from its URL, reads the SSID through the transport's
 * network helper and the ISP from the response, then resumes the continuation. Missing names, ISP
 * or SSID become "--".
 */
package speedtest

import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import netstats.SpeedTestResult
import transport.Transport
import app.transfer.ServersResponse
import app.core2.WifiInfoProvider

/**
 * Resumes the waiting continuation with the first server's details,
 * or with null when no usable server was returned.
 */
class ServerCallback(
    private val continuation: CancellableContinuation<SpeedTestResult?>,
    private val provider: Transport
) {

    fun onResponse(response: ServersResponse) {
        val list = response.servers
        val first = if (list != null && list.isNotEmpty()) list[0] else null

        if (first == null) {
            continuation.resumeWith(Result.success(null))
        } else {
            val rawUrl = first.url
            // Strip the last path segment from the server URL
            val serverPath = rawUrl?.let {
                it.replace(it.split("/").toTypedArray()[it.split("/").toTypedArray().size - 1], "")
            } ?: run {
                continuation.resumeWith(Result.success(null))
                // Leaving onResponse here keeps the continuation from being resumed a second time.
                return
            }

            val wifi = provider.networkHelper as WifiInfoProvider
            val ssid = wifi.currentSsid()   // may be null
            val ssidOrDash = ssid ?: "--"
            val isp = response.provider?.isp ?: "--"
            val name = first.name ?: "--"
            val result = SpeedTestResult(
                ssid = ssidOrDash,
                isp = isp,
                serverName = name,
                serverUrl = serverPath
            )

            continuation.resumeWith(Result.success(result))
        }
    }

    fun onError(error: String) {
        continuation.resumeWith(Result.success(null))
    }
}
