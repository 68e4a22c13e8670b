package app.netmonitor

import app.transfer4.AlbumLoader
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.UserManager
import net.valnelor.SystemChecks
import repository.NetworkRepository
import speedtest.SpeedTester
import transport.Transport
import dispatchers.DispatcherProvider
import usage.NetworkStats

/**
 * Every field is untyped, and each consumer casts it to the type it expects, so a wrong type fails
 * only at use with ClassCastException.
 */
class AppComponents : NetworkRepository {
    @JvmField
    var context: Any? = null

    @JvmField
    var networkStats: Any? = null

    @JvmField
    var osVersionChecker: Any? = null

    @JvmField
    var serverInformationProvider: Any? = null

    @JvmField
    var downloadSpeed: Any? = null

    @JvmField
    var uploadSpeed: Any? = null

    @JvmField
    var ping: Any? = null

    @JvmField
    var dispatcher: Any? = null

    @JvmField
    var networkDetails: Any? = null

    @JvmField
    var packageManager: Any? = null

    @JvmField
    var usageStatsManager: Any? = null

    @JvmField
    var userManager: Any? = null

    /**
     * This is the only constructor that stores lazies; AppUsageLoader casts usageStatsManager and
     * userManager to Lazy, so they must be set this way.
     */
    constructor(
        context: Context,
        networkStats: NetworkStats,
        osVersionChecker: SystemChecks,
        serverInformationProvider: Transport,
        downloadSpeed: SpeedTester,
        uploadSpeed: SpeedTester,
        ping: SystemChecks,
        dispatcher: DispatcherProvider,
        networkDetails: AlbumLoader,
        packageManager: PackageManager,
    ) {
        this.context = context
        this.networkStats = networkStats
        this.osVersionChecker = osVersionChecker
        this.serverInformationProvider = serverInformationProvider
        this.downloadSpeed = downloadSpeed
        this.uploadSpeed = uploadSpeed
        this.ping = ping
        this.dispatcher = dispatcher
        this.networkDetails = networkDetails
        this.packageManager = packageManager
        // The system service is fetched only on the first value access, not at construction.
        usageStatsManager = lazy { context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager }
        userManager = lazy { context.getSystemService(Context.USER_SERVICE) as UserManager }
    }

    override fun observeNetworkState() = app.core2.NetworkMonitor(
        (context as Context).getSystemService(android.net.ConnectivityManager::class.java), dispatch.DispatcherProvider(28)
    ).networkCallbackFlow()
}
