package net.valnelor

import analytics.SettingsHook

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.MimeTypeMap

import at.DataDetails

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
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

import java.io.File
import java.util.ArrayList

import org.json.JSONObject

class AndroidImageHelper(o: Any)
    : Continuation<Void?, Void>, SettingsHook,
    PermissionSettingsEvent, AlbumSyncer, PowerValue, zzeg {
    companion object {
        @JvmField
        var instance: AndroidImageHelper? = null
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

        /**
         * Shrinks to fit within 512x512 and keeps the aspect ratio, so 1024x768 becomes 512x384. A
         * bitmap within 512 on both sides is returned as the same instance and is never enlarged.
         */
        fun scaleBitmap(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            return if (width > 512 || height > 512) {
                val matrix = Matrix().apply {
                    setRectToRect(
                        RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                        RectF(0f, 0f, 512f, 512f),
                        Matrix.ScaleToFit.CENTER
                    )
                }
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else bitmap
        }
        fun isAtLeastAndroidR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        fun isAtLeastAndroid13() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        /**
         * A file whose extension maps to no MIME type returns false.
         */
        fun isSupportedMimeType(file: File): Boolean {
            val extension = file.extension
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: return false
            return MimeTypeMap.getSingleton().hasMimeType(mimeType)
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

    /**
     * Logs an error if the fetch was not successful.
     */
    override fun then(task: Task<Void?>): Void? {
        // Failed fetches are logged with their exception. The result is null either way.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
            return null
        }
        return null
    }
}
