package transport

// Names this package's callers import that are declared in another package.

/** The speed test's server information provider: the Wi-Fi helper, whose networkHelper names the Wi-Fi. */
typealias Transport = net.zennora.WifiHelper
