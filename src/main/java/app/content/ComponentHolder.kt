/*
 * ComponentHolder is one class that serves many roles, and the integer kind tells which one. Each
 * constructor sets kind and fills the untyped primary and secondary fields. Each method casts
 * those fields to the type it needs. The content-resolver helpers need a Context in primary,
 * construct needs a reflective Constructor, and getRoot needs a view that matches kind. The two
 * flow builders read a CameraQrRepository from primary and UploadDependencies from secondary,
 * which is the kind-13 layout. getBackendFactory builds a lookup map on its first call and stores
 * it in secondary. Calling a method on a holder whose fields do not match throws
 * ClassCastException.
 */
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
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.glue.CameraQrRepository
import app.storage.DownloadRequest
import app.storage.UploadRequest
import app.ui.helpers.UiHelpers
import app.upload2.MultipartUploadLambda
import app.upload2.UploadDependencies
import app.upload2.UploadFlowLambda
import app.work.constraints.ApplicationFlow
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.mlkit_common.zzpz
import com.google.android.gms.internal.mlkit_common.zzqk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.flow.Flow
import net.valnelor.AndroidImageHelper
import util.FlowUtils
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile
import app.storage.FailedResult
import app.storage.PathResult

/**
 * Implements ViewBinding through getRoot and ObjectConstructor through construct, but each works
 * only when the fields were filled for that role.
 */
open class ComponentHolder : ViewBinding, ObjectConstructor<Any?> {

    // Selects which role this shared holder plays; primary and secondary are interpreted accordingly.
    @JvmField
    var kind: Int = 0

    /**
     * First payload; its type depends on which constructor was used.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second payload. In getBackendFactory a null value means the backend map has not been built
     * yet.
     */
    @JvmField
    var secondary: Any? = null

    constructor() {
        // With no arguments, kind is 8 and both payloads stay null.
        kind = 8
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(fileUploadInteractor: CameraQrRepository, fileDownloadInteractor: UploadDependencies) {
        kind = 13
        primary = fileUploadInteractor
        secondary = fileDownloadInteractor
    }
    constructor(context: Context, osVersionChecker: AndroidImageHelper) {
        kind = 14
        primary = context
        secondary = osVersionChecker
    }

    /**
     * Same fields as the (kind, first, second) constructor, but the arguments come in reverse
     * order with kind last, so each overload has its own parameter order.
     */
    constructor(second: Any?, first: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(database: RoomDatabase) {
        kind = 6
        primary = database
        // The set is backed by an IdentityHashMap, so membership is by reference (===), not
        // equals; two equal but distinct objects both count.
        val set = Collections.newSetFromMap<Any?>(IdentityHashMap())
        secondary = set
    }

    constructor(component: AppComponent, i: Int) : this(component) {
        kind = 15
    }

    /**
     * Builds parallel color and position arrays sized by values. weights must have at least that
     * many entries or indexing throws; extra weights are ignored. For example, values [a, b] and
     * weights [0.2, 0.9, 0.4] give positions [0.2, 0.9].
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
     * Two stops placed at positions 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 5
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three stops, with the center color at the midpoint 0.5.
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

    /** Kind 11: the container that the holder's FragmentContainerView root is. */
    val rootContainer: FragmentContainerView
        get() = this.secondary as FragmentContainerView

    companion object {
        /** Binds a layout whose root is a FragmentContainerView (kind 11), the root its own container. */
        @JvmStatic
        fun bind(view: View): ComponentHolder = ComponentHolder(11, view as FragmentContainerView, view)

        /**
         * Copies only a non-null, non-empty string. Otherwise the target is left as it was, so an
         * existing value under targetKey survives.
         */
        @JvmStatic
        fun copyStringExtra(sourceKey: String, targetKey: String, source: Bundle, target: Bundle) {
            val string = source.getString(sourceKey)
            if (!TextUtils.isEmpty(string)) {
                target.putString(targetKey, string)
            }
        }
    }

    /**
     * Sends the operations to the provider named by authority through the Context's resolver. The
     * results come back in the same order as the list, and the resolver's failures are passed on
     * to the caller.
     */
    fun applyContentBatch(authority: String, list: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        val contentResolver = (primary as Context).contentResolver
        return contentResolver.applyBatch(authority, list)
    }

    /**
     * primary must be a no-argument Constructor. An exception thrown inside the constructor is
     * unwrapped, so the RuntimeException carries the real cause rather than the reflection
     * wrapper.
     */
    override fun construct(): Any {
        try {
            return (primary as Constructor<*>).newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $primary with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $primary with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * Looks up a transport backend by name. On the first call, while secondary is null, it reads
     * the metadata of the TransportBackendDiscovery service and stores a name-to-class map in
     * secondary. Each later call reuses that map and creates a fresh instance.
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
                    // 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData
                    // would not be filled in.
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
                // The empty map is cached too, so later calls skip the metadata lookup and just
                // return null.
                map = java.util.Collections.emptyMap()
            } else {
                val map1 = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String) {
                        // Only string entries whose key starts with "backend:" count. The
                        // eight-character prefix is cut off to give the class name. For example,
                        // key "backend:p.Q" with value "a, b" produces {"a": "p.Q", "b": "p.Q"}.
                        if (key.startsWith("backend:")) {
                            val value2: String = value
                            // Names are separated by commas and trimmed, and empty pieces are
                            // dropped. If two keys list the same name, the key visited later wins,
                            // and the bundle's key order is not defined.
                            for (str2 in value2.split(",".toRegex()).toTypedArray()) {
                                val value3: String = str2.trim()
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
        // Returns null for a name that no metadata entry listed.
        val className = (this.secondary as Map<String, String>)[name] ?: return null
        return try {
            // Each failure to load or instantiate the class is logged and yields null instead of
            // throwing.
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
     * Kind 10 gives a FrameLayout root, kind 11 a FragmentContainerView, and every other kind a
     * ConstraintLayout. All are read from primary.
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

    /**
     * Synchronized on this holder, so two of these calls on the same instance never overlap. The
     * descriptor is opened for read-write and closed by use even if operation throws; if the
     * resolver returns null, operation is never called.
     */
    @Synchronized
    fun withAssetFileDescriptor(uri: Uri, operation: app.contacts6.MultiCaseLambda<android.content.res.AssetFileDescriptor, Unit>) {
        val contentResolver = (primary as Context).contentResolver
        val openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "rw")
        if (openAssetFileDescriptor != null) {
            openAssetFileDescriptor.use {
                operation.invoke(it)
            }
        }
    }
    /**
     * Returns the resolver's Uri for the new row, or null when the provider returns none.
     */
    fun insertRow(uri: Uri, data: ContentValues): Uri? {
        return (primary as Context).contentResolver.insert(uri, data)
    }

    fun queryCursorWithSelection(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        operation: Function1<Cursor, *>
    ) {
        // A null sort order leaves the order to the provider. The cursor is closed after operation
        // runs, so operation must not keep it.
        val cursor = (primary as Context).contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null) {
            cursor.use {
                operation.invoke(it)
            }
        }
    }

    fun processFlow(request: DownloadRequest): Flow<Any?> {
        // Reads dependencies from secondary, so this needs the kind-13 layout, where secondary is
        // UploadDependencies.
        val dependencies = secondary as UploadDependencies
        // The download flow runs on the IO dispatcher. Errors from the result are caught
        // rather than propagated.
        // The download's progress stream never ends by itself, so the flow ends with the result.
        val result = FlowUtils.runOn(
            flow<Any?> { UploadFlowLambda(dependencies, request)(this) }
                .transformWhile { emit(it); it !is PathResult && it !is FailedResult },
            dependencies.dispatchers.io
        )
        return FlowUtils.catchErrors(result) { it.printStackTrace() }
    }
    /**
     * Same as queryCursorWithSelection, but with no selection, so every row the provider exposes
     * for uri is passed in.
     */
    fun queryCursor(uri: Uri, projection: Array<String>, operation: Function1<Cursor, *>) {
        val cursor = (primary as Context).contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            cursor.use {
                operation.invoke(it)
            }
        }
    }
    /**
     * Reads the repository from primary. Unlike processFlow there is no transformWhile, so this
     * flow ends only when MultipartUploadLambda returns; as there, failures are printed rather
     * than rethrown.
     */
    fun runSuspendFlow(request: UploadRequest): Flow<Any?> {
        val repository = primary as CameraQrRepository
        val result = FlowUtils.runOn(
            flow<Any?> { MultipartUploadLambda(request, repository)(this) },
            repository.dispatchers.io
        )
        return FlowUtils.catchErrors(result) { it.printStackTrace() }
    }

}
