// Members of AppComponents (app/netmonitor/AppComponents.kt) that do not compile yet: the roles that
// R8 merged into it from library internals (Crashlytics' session and report builders, Material's
// shape appearance builder and its corner treatment check). Nothing in the app calls them; they name
// classes that are missing. Each goes back into AppComponents once it compiles; until then this file
// stays in not-in-build.txt.
package app.netmonitor

import cs.a_2
import cs.d_2
import cs.i_2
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
import app.share.ui.n0_2
import u6.f_2

class AppComponents {
    constructor(variant: Int) {
        // Only variant 2 fills the fields with defaults; any other variant leaves every field
        // null.
        if (variant != 2) {
            return
        }
        context = i_2()
        networkStats = i_2()
        osVersionChecker = i_2()
        serverInformationProvider = i_2()
        downloadSpeed = a_2(0.0f)
        uploadSpeed = a_2(0.0f)
        ping = a_2(0.0f)
        dispatcher = a_2(0.0f)
        networkDetails = n0_2.m0()
        packageManager = n0_2.m0()
        usageStatsManager = n0_2.m0()
        userManager = n0_2.m0()
    }

    fun buildModel(): j_2 = j_2(this)

    /**
     * Requires context, networkStats, osVersionChecker, serverInformationProvider, dispatcher and
     * networkDetails; the rest may be null.
     */
    fun buildReport(): a0_2 {
        // Each label starts with a space, so all gaps collect into one message, e.g. missing
        // networkStats and osVersionChecker gives "Missing required properties: gmpAppId
        // platform".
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
        // Nullable casts let null through, but a non-null value of another type throws.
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

    /**
     * The cast to List<Nothing>? is unchecked, so its elements are never verified.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildSession(): g0_2 {
        // The required set differs from buildReport: here uploadSpeed, ping and userManager are
        // needed, while osVersionChecker, dispatcher and networkDetails are not.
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

    constructor(session: c2_2) {
        // Throws ClassCastException unless session is a g0_2.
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

    constructor(report: d2_2) {
        // Throws ClassCastException unless report is an a0_2.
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

    constructor(model: j_2) {
        // These defaults are all overwritten below, so every field ends up with the model's value.
        context = i_2()
        networkStats = i_2()
        osVersionChecker = i_2()
        serverInformationProvider = i_2()
        downloadSpeed = a_2(0.0f)
        uploadSpeed = a_2(0.0f)
        ping = a_2(0.0f)
        dispatcher = a_2(0.0f)
        networkDetails = n0_2.m0()
        packageManager = n0_2.m0()
        usageStatsManager = n0_2.m0()
        userManager = n0_2.m0()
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
            if (treatment is i_2) {
                return
            }
            if (treatment is d_2) {
                return
            }
        }
    }
}
