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
import app.backup.CursorOperation
import app.contacts6.MultiCaseLambda
import app.database.DatabaseHolder
import app.di.AppComponent
import app.glue.CameraQrRepository
import app.share.ui.CoroutineDispatcher
import app.storage.DownloadRequest
import app.storage.UploadRequest
import app.taskqueue.AvailabilityListener
import app.taskqueue.CameraHolder
import app.threading.CallableTask
import app.threading.CameraOpenListener
import app.ui.actions.AppDatabase
import app.ui.helpers.UiHelpers
import app.ui.shared.KeyValueEntry
import app.upload2.MultipartUploadLambda
import app.upload2.UploadDependencies
import app.upload2.UploadFlowLambda
import app.work.constraints.AppSyncService
import app.work.constraints.ApplicationFlow
import binding.RootProvider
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
import flow.Flow
import flow.FlowWrapper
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

open class ComponentHolder : RootProvider, SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?>, TreeVisitor {

    // Selects which role this shared holder plays; primary and secondary are interpreted accordingly.
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Kind 8 uses neither field, so both remain null.
     */
    constructor() {
        kind = 8
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(context: Context, osVersionChecker: AndroidImageHelper) {
        kind = 14
        primary = context
        secondary = osVersionChecker
    }

    constructor(second: Any?, first: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(database: AppDatabase) {
        kind = 6
        primary = database
        // An identity-based set, so membership is by reference, and objects whose equals match
        // still count as distinct entries.
        val set = Collections.newSetFromMap<Any?>(IdentityHashMap())
        secondary = set
    }

    /**
     * Delegates to the single-component constructor; kind ends up 15 either way.
     */
    constructor(component: AppComponent, i: Int) : this(component) {
        kind = 15
    }

    constructor(fileUploadInteractor: CameraQrRepository, fileDownloadInteractor: UploadDependencies) {
        kind = 13
        primary = fileUploadInteractor
        secondary = fileDownloadInteractor
    }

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

    /**
     * Weights are read by the index of values, so a shorter weights list throws
     * IndexOutOfBoundsException, and extra weights are ignored.
     */
    constructor(values: ArrayList<Int>, weights: ArrayList<Float>) {
        kind = 5
        val size = values.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        for (i in 0 until size) {
            (this.primary as IntArray)[i] = values[i]
            (this.secondary as FloatArray)[i] = weights[i]
        }
    }

    /**
     * Two stops at positions 0 and 1, with startColor at the start and endColor at the end.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 5
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three evenly spaced stops, with centerColor exactly halfway at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 5
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(component: AppComponent) {
        kind = 15
        primary = component
    }

    constructor(builder: StringBuilder, settings: OutputSettings) {
        kind = 24
        primary = builder
        secondary = settings
        // Output settings are prepared once here, before any node is written through this holder.
        settings.setUp()
    }

    companion object {
        @JvmStatic
        fun copyStringExtra(sourceKey: String, targetKey: String, source: Bundle, target: Bundle) {
            val string = source.getString(sourceKey)
            // Null and empty strings are not copied, so the target never holds a blank utm_*
            // value.
            if (!TextUtils.isEmpty(string)) {
                target.putString(targetKey, string)
            }
        }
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

    fun applyContentBatch(authority: String, list: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        val contentResolver = (primary as Context).contentResolver
        return contentResolver.applyBatch(authority, list)
    }

    override fun construct(): Any {
        try {
            return (primary as Constructor<*>).newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $primary with no args", e)
        } catch (e: InvocationTargetException) {
            // Reports the exception thrown inside the constructor, not the reflection wrapper.
            throw RuntimeException("Failed to invoke $primary with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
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

    suspend fun processFlow(request: DownloadRequest): Any? {
        val dependencies = secondary as UploadDependencies
        val downloadFlow = UploadFlowLambda(dependencies, request, null)
        // The download flow runs on the IO dispatcher. Errors from the flattened result are caught
        // rather than propagated.
        val result = FlowUtils.runOn(
            FlowWrapper(
                ApplicationFlow(downloadFlow),
                AppSyncService(3, null)
            ), dependencies.dispatchers.io as CoroutineDispatcher
        )
        return FlowUtils.catchErrors(
            FlowUtils.flatten(result as Flow<*>),
            AppSyncService(1, null)
        )
    }

    /**
     * Builds the name-to-class map once and caches it in secondary, so a null secondary means it
     * has not been loaded yet. An empty map is cached too when metadata can't be read, and that
     * lookup is not retried.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (secondary == null) {
            val c1 = primary as Context
            var bundle: BaseBundle? = null
            try {
                val packageManager: PackageManager? = c1.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(c1, TransportBackendDiscovery::class.java),
                        128
                    ) as ServiceInfo?
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val map: Map<String, String>
            if (bundle == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                map = java.util.Collections.emptyMap()
            } else {
                val map1 = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String) {
                        // Only String values under keys starting with "backend:" count. The
                        // 8-character prefix is stripped, so key "backend:X" with value "a, b"
                        // maps a to X and b to X.
                        if (key.startsWith("backend:")) {
                            val value2: String = value
                            for (str2 in value2.split(",".toRegex()).toTypedArray()) {
                                val value3: String = str2.trim()
                                // Blank entries, such as from "a,,b" or a trailing comma, are
                                // skipped. A name listed under two keys keeps whichever key the
                                // bundle iteration reaches last.
                                if (value3.isNotEmpty()) {
                                    map1.put(value3, key.substring(8))
                                }
                            }
                        }
                    }
                }
                map = map1
            }
            this.secondary = map
        }
        // An unknown name returns null without logging; only load or instantiation failures are
        // logged.
        val className = (this.secondary as Map<String, String>)[name] ?: return null
        return try {
            // The class must extend CctBackendFactory and have a no-arg constructor. A
            // ClassCastException from asSubclass is not caught here.
            Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance() as CctBackendFactory
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e)
            null
        }
    }

    /**
     * Kind 10 holds a FrameLayout, kind 11 a FragmentContainerView, and any other kind a
     * ConstraintLayout; a mismatched kind fails with ClassCastException.
     */
    override fun getRoot(): View {
        if (this.kind != 10) {
            return if (this.kind != 11) {
                this.primary as ConstraintLayout
            } else {
                this.primary as FragmentContainerView
            }
        }
        return this.primary as FrameLayout
    }

    open fun getCharacteristics(cameraId: String): CameraCharacteristics {
        try {
            return (primary as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            // Camera access failures surface as CameraException.
            throw CameraException.from(e)
        }
    }

    /**
     * Synchronized so inserts through the same holder run one at a time.
     */
    @Synchronized
    fun insertRow(uri: Uri, data: ContentValues): Uri? {
        return (primary as Context).contentResolver.insert(uri, data)
    }

    fun withAssetFileDescriptor(uri: Uri, operation: MultiCaseLambda) {
        val contentResolver = (primary as Context).contentResolver
        // Opened for read and write. If the resolver returns null, the operation is silently not
        // run.
        val openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "rw")
        if (openAssetFileDescriptor != null) {
            // Closes the descriptor even when the operation throws.
            openAssetFileDescriptor.use {
                operation.invoke(it)
            }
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

    fun queryCursor(uri: Uri, projection: Array<String>, operation: CursorOperation) {
        val cursor = (primary as Context).contentResolver.query(uri, projection, null, null, null)
        // A null cursor means the operation never runs, with no error. A non-null cursor is closed
        // after the operation.
        if (cursor != null) {
            cursor.use {
                operation.invoke(it)
            }
        }
    }

    fun queryCursorWithSelection(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        operation: Function1<Cursor, *>
    ) {
        val cursor = (primary as Context).contentResolver.query(uri, projection, selection, selectionArgs, null)
        // Same null handling and closing as queryCursor; null projection and selection follow
        // ContentResolver.query semantics.
        if (cursor != null) {
            cursor.use {
                operation.invoke(it)
            }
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

    suspend fun runSuspendFlow(request: UploadRequest): Any? {
        val repository = primary as CameraQrRepository
        val multipartFormDataLambda = MultipartUploadLambda(request, repository, null)
        // Uses the dispatcher stored in the repository's config. Errors from the upload flow are
        // caught rather than propagated.
        val result = FlowUtils.runOn(
            FlowWrapper(
                ApplicationFlow(multipartFormDataLambda),
                AppSyncService(5, null)
            ), (repository.config as InstallRequestBuilder).first as CoroutineDispatcher
        )
        return FlowUtils.catchErrors(
            result as Flow<*>,
            AppSyncService(2, null)
        )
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
