package cs

import app.netmonitor.AppComponents

// Names this package's callers import: Material's shape parts, which R8 renamed.


/**
 * A shape appearance as Material's shape builder (AppComponents' variant 2) builds it: its four
 * corners' treatments ([a] to [d]), their sizes ([e] to [h]) and its four edges ([i] to [l]).
 */
class j_2(builder: AppComponents) {
    @JvmField val a: Any? = builder.context
    @JvmField val b: Any? = builder.networkStats
    @JvmField val c: Any? = builder.osVersionChecker
    @JvmField val d: Any? = builder.serverInformationProvider
    @JvmField val e: Any? = builder.downloadSpeed
    @JvmField val f: Any? = builder.uploadSpeed
    @JvmField val g: Any? = builder.ping
    @JvmField val h: Any? = builder.dispatcher
    @JvmField val i: Any? = builder.networkDetails
    @JvmField val j: Any? = builder.packageManager
    @JvmField val k: Any? = builder.usageStatsManager
    @JvmField val l: Any? = builder.userManager
}
