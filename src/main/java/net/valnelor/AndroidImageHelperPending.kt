// Members of AndroidImageHelper (net/valnelor/AndroidImageHelper.kt) that do not compile yet: the
// roles that R8 merged into it from Firebase internals (Crashlytics' settings parser, log and
// analytics hooks, a component registrar, the installation id fetch) and ML Kit's bundled barcode
// module. Nothing in the app calls them; they name classes that are missing. Each goes back into
// AndroidImageHelper once it compiles; until then this file stays in not-in-build.txt.
package net.valnelor

import analytics.SettingsHook
import android.os.Bundle
import at.DataDetails
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import com.google.firebase.components.ComponentRegistrar
import components.ActionMarker
import compose.IntPair
import installations.InstallationsApi
import installations.InstallationsImpl
import installations.TokenResult
import routing.PermissionSettingsEvent
import sessions.AnimationVector
import sessions.RoomStatement
import settings.AlbumSyncer
import settings.SettingsData
import settings.SettingsFlags
import time.DateTimeProvider
import us.ComponentSpec
import us.PowerValue
import util.FlowUtils
import java.util.ArrayList
import org.json.JSONObject

class AndroidImageHelper(o: Any)
    : Continuation<Void?, Void>, SettingsHook,
    PermissionSettingsEvent, AlbumSyncer, PowerValue, zzeg {
    companion object {
        fun getSessionGenerator(): RoomStatement = DataDetails.getInstance().get(RoomStatement::class.java)
        /**
         * dateTimeProvider is not read. The expiry comes from the system clock, now plus 3600 *
         * 1000 = 3,600,000 ms.
         */
        fun createSettings(dateTimeProvider: DateTimeProvider): SettingsData {

            val expirationDuration = 3600 /* 1 hour in seconds. */

            val expirationTime = System.currentTimeMillis() + (expirationDuration * 1000)

            val creationStatus = IntPair(8, 4)

            val deviceType = SettingsFlags(
                true,
                false,
                false
            )

            return SettingsData(
                expirationTime,
                creationStatus,
                deviceType,
                10.0,
                1.2,
                60
            )
        }
    }

    override fun onReady() {}

    /**
     * The cast assumes registrar.components holds only ComponentSpec items. Any other element
     * throws during iteration.
     */
    @Suppress("UNCHECKED_CAST")
    override fun registerComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        val componentsWithLifecycle: MutableList<ComponentSpec> = ArrayList<ComponentSpec>()

        // Every component that has a name is rebuilt around an ActionMarker wrapping it.
        for (component in registrar.components as List<ComponentSpec>) {
            val name = component.name
            val newLifecycleComponent = if (name != null) {
                val lifecycleEvent = ActionMarker(name, component, 1)
                ComponentSpec(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    lifecycleEvent,
                    component.publishedEvents
                )
            } else component
            componentsWithLifecycle.add(newLifecycleComponent)
        }

        return componentsWithLifecycle
    }

    override fun getVersion(): String? {
        return null
    }

    /**
     * The JSON is not read. Every call gets fresh fixed settings from createSettings, with a new
     * expiry time.
     */
    override fun parseSettings(dateTimeProvider: DateTimeProvider, json: JSONObject): SettingsData {
        return createSettings(dateTimeProvider)
    }

    override fun onLog(timestamp: Long, message: String) {

    }

    /**
     * The bundle is never used. A debug message is written only when that tag is loggable at
     * DEBUG.
     */
    override fun logEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Token and id are fetched independently. A failure in one is logged and leaves that field at
     * its initial value, and the other is still tried.
     */
    suspend fun getInstallationId(firebaseInstallations: InstallationsApi): AnimationVector {
        var token = ""
        var id = ""

        try {
            val tokenResult = FlowUtils.await(
                (firebaseInstallations as InstallationsImpl).getToken()
            ) as TokenResult
            token = tokenResult.token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
        }

        try {
            id = FlowUtils.await(
                (firebaseInstallations as InstallationsImpl).getId()
            ) as String
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }

        return AnimationVector(id, token)
    }

}
