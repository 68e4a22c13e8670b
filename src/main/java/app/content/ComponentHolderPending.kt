// Members of ComponentHolder (app/content/ComponentHolder.kt) that do not compile yet: the roles
// that R8 merged into it from library internals (Firebase Crashlytics' settings continuation, the
// transport runtime's backend registry preferences, ML Kit's common holder, the remote config
// adapter, Firebase Dynamic Links' utm extras, CameraX's camera manager and availability
// callbacks, jsoup's node printer, a key/value builder). Nothing in the app calls them and the
// libraries hold the originals; they name classes that stand nowhere, so this file stays kept out
// (not-in-build.txt). The S3 upload and download flows are back in ComponentHolder.
package app.content
import android.content.ComponentName
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.v0_2
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import app.backup.CursorOperation
import app.contacts6.MultiCaseLambda
import app.database.DatabaseHolder
import app.di.AppComponent
import app.glue.CameraQrRepository
import app.storage.DownloadRequest
import app.storage.UploadRequest
import app.taskqueue.AvailabilityListener
import app.taskqueue.CameraHolder
import app.threading.CallableTask
import app.threading.CameraOpenListener
import app.ui.helpers.UiHelpers
import app.ui.shared.KeyValueEntry
import app.upload2.MultipartUploadLambda
import app.upload2.UploadDependencies
import app.upload2.UploadFlowLambda
import app.work.constraints.AppSyncService
import app.work.constraints.ApplicationFlow
import camera.AvailabilityAdapter
import camera.CameraException
import camera.CameraProvider
import camera.CameraRegistry
import camera.CameraStateAdapter
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.mlkit_common.zzpz
import com.google.android.gms.internal.mlkit_common.zzqk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.gson.internal.ObjectConstructor
import core.AppConfigurationProvider
import core.InstallRequestBuilder
import crashlytics.CrashlyticsController
import errors.IoWrapper
import factory.DefaultFactory
import flow.FlowWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import markup.Node
import markup.OutputSettings
import net.valnelor.AndroidImageHelper
import retry.RetryPolicy
import settings.CrashSettings
import sync.ConfigAdapter
import sync.ConfigSource
import traversal.TreeVisitor
import util.FlowUtils
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executor

open class ComponentHolder : ViewBinding, SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?>, TreeVisitor {
    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kind 17 keeps only the raw context. Every other kind reads the "odt_storage" preferences
        // in private mode (0) plus a RetryPolicy.
        if (kind != 17) {
            primary = context.getSharedPreferences("odt_storage", 0)
            secondary = RetryPolicy(7)
        } else {
            secondary = null
            primary = context
        }
    }
    constructor(holder: DatabaseHolder) {
        kind = 0
        val zzpz: zzpz = zzqk.zzb("common")
        primary = holder
        secondary = zzpz
    }
    constructor(context: Context, settings: ConfigSource, configProvider: AppConfigurationProvider) {
        kind = 9
        primary = context
        // ConfigAdapter receives this while secondary is still null; it is assigned only after the
        // adapter is built.
        secondary = ConfigAdapter(this, settings, configProvider)
    }
    constructor(context: Context, registry: CameraRegistry) {
        kind = 2
        primary = context.getSystemService("camera") as CameraManager
        secondary = registry
    }
    // Copies the campaign attribution values of the link into utm_* keys.
    constructor(linkData: DynamicLinkData) {
        kind = 21
        primary = linkData
        val bundle = Bundle()
        if (linkData.e() != null) {
            val bundle1 = linkData.e().getBundle("scionData")
            if (bundle1 != null) {
                val bundle2 = bundle1.getBundle("_cmp")
                if (bundle2 != null) {
                    copyStringExtra("medium", "utm_medium", bundle2, bundle)
                    copyStringExtra("source", "utm_source", bundle2, bundle)
                    copyStringExtra("campaign", "utm_campaign", bundle2, bundle)
                }
            }
        }
        secondary = bundle
    }
    /**
     * Kinds 7 and 23 set their own pair. Kind 20 leaves both fields null, and every other kind
     * gets a v0_2 plus a map.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 7) {
            if (kind != 20) {
                if (kind != 23) {
                    primary = v0_2()
                    secondary = HashMap<Any?, Any?>()
                } else {
                    primary = HashMap<Any?, Any?>()
                    secondary = null
                }
            }
        } else {
            primary = ArrayList(listOf("asid"))
            secondary = com.ironsource.environment.globaldata.c_2()
        }
    }
    /**
     * Supplies a fresh DefaultFactory, so holders built this way never share a factory.
     */
    constructor(context: Context, provider: CameraProvider?, set: LinkedHashSet<String>) : this(context, DefaultFactory(), provider, set) {
        kind = 1
    }
    /**
     * A null provider is replaced with one bound to the main handler. Each id gets its own
     * CameraHolder sharing this factory, stored in a HashMap, so set order is not kept.
     */
    constructor(context: Context, factory: DefaultFactory, provider: CameraProvider?, set: LinkedHashSet<String>) {
        kind = 1
        primary = HashMap<Any?, Any?>()
        secondary = factory
        var cameraProvider: CameraProvider? = provider
        if (cameraProvider !is CameraProvider) {
            cameraProvider = CameraProvider.create(context, UiHelpers.getMainHandler())
        }
        for (cameraId in set) {
            (primary as MutableMap<String, CameraHolder>).put(cameraId, CameraHolder(context, cameraId, cameraProvider, secondary as DefaultFactory))
        }
    }
    constructor(builder: StringBuilder, settings: OutputSettings) {
        kind = 24
        primary = builder
        secondary = settings
        // Output settings are prepared once here, before any node is written through this holder.
        settings.setUp()
    }
    /**
     * Text nodes are skipped because they have no closing part to write.
     */
    override fun printElementSkipText(node: Node, depth: Int) {
        if (!node.nodeName().equals("#text")) {
            try {
                node.writeClosing(primary as Appendable, depth, secondary as OutputSettings)
            } catch (e: IOException) {
                // The visitor methods can't throw checked exceptions, so IOException is rethrown
                // unchecked.
                throw IoWrapper(e)
            }
        }
    }

    override fun printNodeAlways(node: Node, depth: Int) {
        try {
            node.writeOpening(primary as Appendable, depth, secondary as OutputSettings)
        } catch (e: IOException) {
            throw IoWrapper(e)
        }
    }
    fun build(): KeyValueEntry {
        // Collects every missing field before failing. With both null, the message is "Missing
        // required properties: key value".
        var str = if (primary as String? == null) " key" else ""
        if (secondary as String? == null) {
            str = "$str value"
        }
        if (str.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return KeyValueEntry(primary as String, (secondary as String))
    }
    open fun getCharacteristics(cameraId: String): CameraCharacteristics {
        try {
            return (primary as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            // Camera access failures surface as CameraException.
            throw CameraException.from(e)
        }
    }
    open fun openCamera2(
        cameraId: String,
        availabilityListener: CameraOpenListener,
        stateCallback: CameraDevice.StateCallback
    ) {
        val callback =
            CameraStateAdapter(availabilityListener, stateCallback)
        val cameraRegistry = secondary as CameraRegistry
        try {
            (primary as CameraManager).openCamera(cameraId, callback, cameraRegistry.handler)
        } catch (e: CameraAccessException) {
            throw CameraException(e)
        }
    }
    open fun registerAvailabilityCallback2(
        availabilityListener: CameraOpenListener,
        stateCallback: AvailabilityListener
    ) {
        val cameraRegistry = secondary as CameraRegistry

        // One adapter is kept per listener under the callbacks lock, so registering the same
        // listener twice hands CameraManager the same callback object rather than a second one.
        val orig = synchronized(cameraRegistry.callbacks) {
            var adapter: AvailabilityAdapter? = cameraRegistry.callbacks.get(stateCallback) as AvailabilityAdapter?
            if (adapter == null) {
                adapter = AvailabilityAdapter(availabilityListener, stateCallback)
                cameraRegistry.callbacks[stateCallback] = adapter
            }
            adapter
        }

        (primary as CameraManager).registerAvailabilityCallback(orig, cameraRegistry.handler)
    }
    open fun unregisterAvailabilityCallback2(availabilityListener: AvailabilityListener?) {
        var orig: AvailabilityAdapter? = null
        if (availabilityListener != null) {
            val cameraRegistry = secondary as CameraRegistry
            synchronized(cameraRegistry.callbacks) {
                orig = cameraRegistry.callbacks.remove(availabilityListener) as AvailabilityAdapter?
            }
        }

        // The adapter is disabled before it is unregistered from CameraManager.
        if (orig != null) {
            val availabilityAdapter = orig as AvailabilityAdapter
            availabilityAdapter.disable()
        }

        (primary as CameraManager).unregisterAvailabilityCallback(orig)
    }
    override fun then(appSettings: Any?): Task<Any?> {
        // Null settings still resolve the task with null, but cached reports are not sent.
        if (appSettings as CrashSettings? == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult<Any?>(null)
        }
        val callableTask = secondary as CallableTask
        val controller = (callableTask.holder as InstallRequestBuilder).second as CrashlyticsController
        // The controller is prepared before sending. Completion is signalled only after send is
        // called, and trySetResult does not throw if a result was already set.
        CrashlyticsController.prepare(controller)
        controller.sender.send(null, primary as Executor)
        controller.sendCompletion.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }
}
