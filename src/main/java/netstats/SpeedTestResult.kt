package netstats

/** The chosen speed test server as the test shows and uses it: the Wi-Fi's name, the client's ISP, the server's name and base URL. */
data class SpeedTestResult(
    val ssid: String,
    val isp: String,
    val serverName: String,
    val serverUrl: String,
)
