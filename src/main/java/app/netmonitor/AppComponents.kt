/*
 * Holds twelve untyped slots that the loaders and flows in this package read and cast back to the
 * types they need. The ten-argument constructor fills them with services, and the other
 * constructors fill them from a j_2, a g0_2, an a0_2 or fixed defaults. buildReport and
 * buildSession check that certain slots are set, then cast all twelve into the arguments of an
 * a0_2 or g0_2, and buildModel passes this holder to j_2. Because the slots are untyped, a cast
 * only succeeds when the slot holds what its reader expects, so a holder only suits readers that
 * match how it was filled.
 */
package app.netmonitor

import app.transfer4.AlbumLoader
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.UserManager
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import net.valnelor.SystemChecks
import repository.NetworkRepository
import speedtest.SpeedTester
import transport.Transport
import dispatchers.DispatcherProvider
import usage.NetworkStats
import cs.j_2
import app.ui.shared.a0_2
import app.ui.shared.a2_2
import app.ui.shared.b2_2
import app.ui.shared.c2_2
import app.ui.shared.d2_2
import app.ui.shared.f1
import app.ui.shared.g0_2
import app.ui.shared.i1_2
import app.ui.shared.k1_2
import app.ui.shared.l1_2
import app.share.ui.ShareUiHelpers
import com.google.android.material.shape.CornerTreatment as f_2

class AppComponents : NetworkRepository {
    /**
     * Holds the Android Context from the main constructor, which is read for system services and
     * size formatting; buildReport and buildSession instead expect a String here.
     */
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

    /**
     * In the main constructor, this slot and userManager hold Lazy wrappers rather than the
     * services, so readers must take .value before casting, as AppUsageLoader does.
     */
    @JvmField
    var usageStatsManager: Any? = null

    @JvmField
    var userManager: Any? = null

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
        // getSystemService runs on the first .value access, not during construction.
        usageStatsManager = lazy { context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager }
        userManager = lazy { context.getSystemService(Context.USER_SERVICE) as UserManager }
    }

    /**
     * Builds a new NetworkMonitor on every call from the ConnectivityManager of context and
     * returns its callback flow; context must be a Context, so this only works on a holder from
     * the main constructor.
     */
    override fun observeNetworkState() = app.core2.NetworkMonitor(
        (context as Context).getSystemService(android.net.ConnectivityManager::class.java), dispatch.DispatcherProvider(28)
    ).networkCallbackFlow()

    /**
     * Only variant 2 fills the slots; any other value returns at once and leaves all twelve null,
     * so buildReport on such a holder throws and names all six labels.
     */
    constructor(variant: Int) {
        if (variant != 2) {
            return
        }
        context = RoundedCornerTreatment()
        networkStats = RoundedCornerTreatment()
        osVersionChecker = RoundedCornerTreatment()
        serverInformationProvider = RoundedCornerTreatment()
        downloadSpeed = AbsoluteCornerSize(0.0f)
        uploadSpeed = AbsoluteCornerSize(0.0f)
        ping = AbsoluteCornerSize(0.0f)
        dispatcher = AbsoluteCornerSize(0.0f)
        networkDetails = ShareUiHelpers.m0()
        packageManager = ShareUiHelpers.m0()
        usageStatsManager = ShareUiHelpers.m0()
        userManager = ShareUiHelpers.m0()
    }

    fun buildModel(): j_2 = j_2(this)

    /**
     * Requires context, networkStats, osVersionChecker, serverInformationProvider, dispatcher and
     * networkDetails to be non-null; each null slot adds its label, so a null context and
     * dispatcher throw "Missing required properties: sdkVersion buildVersion".
     */
    fun buildReport(): a0_2 {
        var missing = if (context == null) " sdkVersion" else ""
        if (networkStats == null) {
            missing += " gmpAppId"
        }
        if (osVersionChecker == null) {
            missing += " platform"
        }
        if (serverInformationProvider == null) {
            missing += " installationUuid"
        }
        if (dispatcher == null) {
            missing += " buildVersion"
        }
        if (networkDetails == null) {
            missing += " displayVersion"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // Each cast throws ClassCastException unless the slot holds that type or null, so a
        // Context in context fails, and osVersionChecker must hold an Int.
        return a0_2(
            context as String?,
            networkStats as String?,
            osVersionChecker as Int?,
            serverInformationProvider as String?,
            downloadSpeed as String?,
            uploadSpeed as String?,
            ping as String?,
            dispatcher as String?,
            networkDetails as String?,
            packageManager as c2_2?,
            usageStatsManager as i1_2?,
            userManager as f1?
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun buildSession(): g0_2 {
        var missing = if (context == null) " generator" else ""
        if (networkStats == null) {
            missing += " identifier"
        }
        if (serverInformationProvider == null) {
            missing += " startedAt"
        }
        if (uploadSpeed == null) {
            missing += " crashed"
        }
        if (ping == null) {
            missing += " app"
        }
        if (userManager == null) {
            missing += " generatorType"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // The cast of usageStatsManager to List<Nothing>? is unchecked, which the annotation above
        // silences, so only the List type is verified and not its elements.
        return g0_2(
            context as String?,
            networkStats as String?,
            osVersionChecker as String?,
            serverInformationProvider as Long?,
            downloadSpeed as Long?,
            uploadSpeed as Boolean?,
            ping as k1_2?,
            dispatcher as b2_2?,
            networkDetails as a2_2?,
            packageManager as l1_2?,
            usageStatsManager as List<Nothing>?,
            userManager as Int?
        )
    }

    /**
     * The parameter must actually be a g0_2 or the cast throws; its a through l fill the slots in
     * order.
     */
    constructor(session: c2_2) {
        val source = session as g0_2
        context = source.a
        networkStats = source.b
        osVersionChecker = source.c
        serverInformationProvider = source.d
        downloadSpeed = source.e
        uploadSpeed = source.f
        ping = source.g
        dispatcher = source.h
        networkDetails = source.i
        packageManager = source.j
        usageStatsManager = source.k
        userManager = source.l
    }

    /**
     * The parameter must actually be an a0_2 or the cast throws; its b through m fill the slots in
     * order.
     */
    constructor(report: d2_2) {
        val source = report as a0_2
        context = source.b
        networkStats = source.c
        osVersionChecker = source.d
        serverInformationProvider = source.e
        downloadSpeed = source.f
        uploadSpeed = source.g
        ping = source.h
        dispatcher = source.i
        networkDetails = source.j
        packageManager = source.k
        usageStatsManager = source.l
        userManager = source.m
    }

    /**
     * Copies model's a through l into the slots in order, replacing the defaults set first.
     */
    constructor(model: j_2) {
        context = RoundedCornerTreatment()
        networkStats = RoundedCornerTreatment()
        osVersionChecker = RoundedCornerTreatment()
        serverInformationProvider = RoundedCornerTreatment()
        downloadSpeed = AbsoluteCornerSize(0.0f)
        uploadSpeed = AbsoluteCornerSize(0.0f)
        ping = AbsoluteCornerSize(0.0f)
        dispatcher = AbsoluteCornerSize(0.0f)
        networkDetails = ShareUiHelpers.m0()
        packageManager = ShareUiHelpers.m0()
        usageStatsManager = ShareUiHelpers.m0()
        userManager = ShareUiHelpers.m0()
        context = model.a
        networkStats = model.b
        osVersionChecker = model.c
        serverInformationProvider = model.d
        downloadSpeed = model.e
        uploadSpeed = model.f
        ping = model.g
        dispatcher = model.h
        networkDetails = model.i
        packageManager = model.j
        usageStatsManager = model.k
        userManager = model.l
    }

    companion object {
        @JvmStatic
        fun checkCornerTreatment(treatment: f_2) {
            if (treatment is RoundedCornerTreatment) {
                return
            }
            if (treatment is CutCornerTreatment) {
                return
            }
        }
    }
}
