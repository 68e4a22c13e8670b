package app.glue

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.zalrozo.common.ui.view.SvgRatingBar
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import com.google.android.material.card.MaterialCardView
import api.ActivationService
import app.binding.RootViewProvider
import app.camera.CameraSource
import app.config.ConfigurationHolder
import app.core.BuilderUtils
import app.core.CameraException
import app.core.DeviceListException
import app.device4.DeviceInfo
import app.json.SupportHolder
import app.logging.Logger
import app.core2.WifiInfoProvider
import app.records.RecordEntry
import app.records.RecordKind
import app.records.RecordState
import app.reports.ExceptionData
import app.reports.ExceptionInfo
import app.reports.ExecutionData
import app.reports.ExitInfo
import app.reports.FrameData
import app.reports.SignalInfo
import app.serialization.AdapterRegistry
import app.serialization.DelegatingAdapter
import app.text.TextJoin
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

// Members of CameraQrRepository (moved unchanged, so that the rest of it, the QR code parsing that
// the clone's sender connection view model calls, builds) that do not compile yet: the pieces that
// R8 merged into it from library internals (the view binding root of a card with a QR button, and
// its RootViewProvider supertype; Crashlytics' execution, exception, frame and record builders;
// CameraX's camera repository init).
// Not in the build (not-in-build.txt); each goes back once it compiles.
internal class CameraQrRepositoryPending : RootViewProvider {
    fun buildExecution(): ExecutionData {
        // Only signal and binaries are required; the other three may be null. Missing both gives
        // "Missing required properties: signal binaries".
        var missing = if (fourth == null) " signal" else ""
        if (fifth == null) {
            missing = missing + " binaries"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ExecutionData(
            first as List<*>?,
            second as ExceptionInfo?,
            third as ExitInfo?,
            fourth as SignalInfo,
            fifth as List<*>
        )
    }

    fun buildException(): ExceptionData {
        // Type, frames and overflowCount are required. Second and fourth may be null.
        var missing = if (first == null) " type" else ""
        if (third == null) {
            missing = missing + " frames"
        }
        if (fifth == null) {
            missing = TextJoin.join(missing, " overflowCount")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ExceptionData(
            first as String,
            second as String?,
            third as List<*>,
            fourth as ExceptionInfo?,
            fifth as Int
        )
    }

    fun buildFrame(): FrameData {
        // Third, the file, is the only optional slot. If pc and offset are missing, the message
        // lists " pc" then " offset".
        var missing = if (first == null) " pc" else ""
        if (second == null) {
            missing = missing + " symbol"
        }
        if (fourth == null) {
            missing = TextJoin.join(missing, " offset")
        }
        if (fifth == null) {
            missing = TextJoin.join(missing, " importance")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return FrameData(
            first as Long,
            second as String,
            third as String?,
            fourth as Long,
            fifth as Int
        )
    }

    /**
     * Every slot is nullable here, so no check runs and missing values pass through as null.
     */
    fun buildRecord(): RecordEntry {
        return RecordEntry(
            first as String?,
            second as String?,
            third as String?,
            fourth as RecordKind?,
            fifth as RecordState?
        )
    }

    override fun getRoot(): View = first as MaterialCardView

    @Suppress("UNCHECKED_CAST")
    @Throws(DeviceListException::class)
    fun init(source: CameraSource) {
        // The lock is held across source calls. A CameraException stops the loop, but cameras
        // added before it stay in the map. A repeated id keeps its last lookup.
        synchronized(first!!) {
            try {
                for (cameraId in LinkedHashSet(source.cameraIds)) {
                    Logger.log("CameraRepository", "Added camera: $cameraId", null)
                    (second as MutableMap<String, Any?>)[cameraId] = source.getCamera(cameraId)
                }
            } catch (exception: CameraException) {
                throw DeviceListException(exception)
            }
        }
    }
}
