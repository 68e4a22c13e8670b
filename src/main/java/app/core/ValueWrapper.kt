/*
 * Wraps one untyped value and runs many unrelated operations on it, each casting that value to the
 * type it needs: a big-endian byte reader, window-insets builder, preference store, package
 * checker, config-option delegate, route set, crash handler and application object. Constructors
 * store or build the wrapped object, some choosing by an integer id or the running SDK level, and
 * a static factory assembles a key-data proto from a type URL, key bytes and output prefix type.
 * Nothing records which kind is held, so callers must pair each method with a constructor that
 * stored the matching type, or the cast throws ClassCastException. Some methods use only their
 * arguments and ignore the wrapped value.
 */
package app.core

import android.os.Build
import android.util.Log
import android.view.Surface
import androidx.appcompat.widget.a2_2
import androidx.appcompat.widget.d1_2
import androidx.appcompat.widget.j4_2
import androidx.compose.ui.platform.b1_2
import androidx.work.k0_2
import app.ads.RewardHolder
import app.builder.CapabilityInteractor
import app.components.CategoryRepositoryImpl
import app.components.ComponentCallback
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.ComponentHandle
import app.crashlytics.CrashReportHandler
import app.crashlytics.TaskAwaiter
import app.crashlytics.UncaughtExceptionTask
import app.crypto.KeyPrefixType
import app.crypto.proto.KeyDataProto
import app.crypto.proto.KeyPrefixProto
import app.di.AppComponent
import app.di.BaseApplication
import app.futures.ResultCallback
import app.glue.ConfigHolder
import app.glue.ConfigOption
import app.glue.ContentColorLocal
import app.glue.OptionPriority
import app.guard.Guard
import app.http.ConnectionRoute
import app.insets.InsetsBuilderApi29
import app.insets.InsetsBuilderApi30
import app.insets.InsetsBuilderImpl
import app.insets.InsetsBuilderLegacy
import app.insets.WindowInsetsData
import app.items.EntryState
import app.logging.StateFlowFactory
import app.mapping2.CommonUtils
import app.media.data.MediaDao
import app.messaging.MultiCallback
import app.prefs.PreferenceStore
import app.state.StateReader
import app.ui.compose2.SettingsProvider
import app.ui.shared.ChunkRelay
import app.util.Transformer
import app.work.WorkInfoRecord
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.shaded.protobuf.i_2
import com.google.crypto.tink.shaded.protobuf.j_2
import net.valnelor.PackageChecker
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.concurrent.TimeoutException

class ValueWrapper : a2_2, d1_2, ConfigHolder, ResultCallback, StateReader, Transformer,
    OnUserEarnedRewardListener, ComponentFactory {

    @JvmField
    var value: Any? = null

    constructor(userMetadata: j4_2) {
        this.value = userMetadata
    }
    constructor(appInstallChecker: PackageChecker) {
        this.value = appInstallChecker
    }
    constructor(mediaDao: MediaDao) {
        this.value = mediaDao
    }
    constructor(buffer: ByteBuffer) {
        this.value = buffer
        // Setting big-endian order here makes readUnsignedInt read the most significant byte
        // first, whatever order the buffer had before.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(insets: WindowInsetsData) {
        // The builder is chosen by the running SDK level, so on API 29 the Api29 variant wraps the
        // given insets, and anything below 29 gets the legacy one.
        if (Build.VERSION.SDK_INT >= 30) {
            this.value = InsetsBuilderApi30(insets)
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.value = InsetsBuilderApi29(insets)
        } else {
            this.value =
                InsetsBuilderLegacy(
                    insets
                )
        }
    }

    // The id selects which kind of value this instance wraps.
    constructor(i: Int) {

        // For example, id 24 stores an empty LinkedHashSet, ids 21 and 22 leave the slot null, and
        // any id not listed, such as 0, falls through to an empty ArrayDeque.
        when (i) {
            6 -> {
                this.value = PreferenceStore()
            }

            24 -> {
                this.value = LinkedHashSet<Any?>()
            }

            8 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    this.value = InsetsBuilderApi30()
                } else if (Build.VERSION.SDK_INT >= 29) {
                    this.value = InsetsBuilderApi29()
                } else {
                    this.value = InsetsBuilderLegacy()
                }
            }

            21, 22 -> {
                this.value = null
            }

            else -> {
                this.value = ArrayDeque<Any?>()
            }
        }
    }


    constructor(value: Any?) {
        this.value = value
    }


    /**
     * Every config-option method below forwards to this cast, so they work only when the wrapped
     * value is a ContentColorLocal.
     */
    override fun getDelegate(): ContentColorLocal = value as ContentColorLocal

    companion object {

        @JvmStatic
        fun fromKeyData(
            aggregatedServiceName: String,
            keyData: ByteArray,
            outputPrefixType: KeyPrefixType,
        ): ValueWrapper {
            val aggregatedJavaServiceRegistry =
                KeyDataProto.newBuilder()
            aggregatedJavaServiceRegistry
                .d()
            KeyDataProto
                .setTypeUrl(aggregatedJavaServiceRegistry.c as KeyDataProto, aggregatedServiceName)
            val length = keyData.size
            // The key bytes are copied into a fresh array of the same length on either branch
            // below, so later changes to keyData do not reach the built proto.
            j_2.d(0, length + 0, keyData.size)
            val bytes = when (j_2.d.a) {
                0 -> keyData.copyOfRange(0, length + 0)
                else -> {
                    val copy = ByteArray(length)
                    System.arraycopy(keyData, 0, copy, 0, length)
                    copy
                }
            }
            val byteString = i_2(
                bytes
            )
            aggregatedJavaServiceRegistry
                .d()
            KeyDataProto.setValue(
                aggregatedJavaServiceRegistry
                    .c as KeyDataProto,
                byteString
            )

            // Maps each supported prefix type to its proto counterpart one to one; any other value
            // throws IllegalArgumentException before the proto is built.
            val aggregatedServiceLoader =
                when (outputPrefixType) {
                    KeyPrefixType.TINK -> KeyPrefixProto.TINK

                    KeyPrefixType.LEGACY -> KeyPrefixProto.LEGACY

                    KeyPrefixType.CRUNCHY -> KeyPrefixProto.CRUNCHY

                    KeyPrefixType.RAW -> KeyPrefixProto.RAW

                    else -> throw IllegalArgumentException(
                        "Unknown output prefix type"
                    )
                }
            aggregatedJavaServiceRegistry
                .d()
            KeyDataProto
                .setOutputPrefixType(
                    aggregatedJavaServiceRegistry.c as KeyDataProto,
                    aggregatedServiceLoader
                )

            // The finished KeyDataProto becomes the wrapped value of a new instance.
            return ValueWrapper(
                aggregatedJavaServiceRegistry
                    .a() as KeyDataProto
            )
        }

    }

    /**
     * Moves the read position by i bytes; a negative i moves it back, and a position past the
     * limit or below zero makes ByteBuffer throw IllegalArgumentException.
     */
    fun skipBytes(i: Int) {
        val byteBuffer = value as ByteBuffer
        byteBuffer.position(byteBuffer.position() + i)
    }

    /**
     * Reads only the argument, cast to EntryState; the wrapped value is not used.
     */
    override fun isEnabled(obj: Any?): Boolean {
        return (obj as EntryState).enabled
    }

    override fun getCount(obj: Any?): Int {
        return (obj as EntryState).count
    }

    override fun h(): Type {
        return value as Type
    }

    override fun retrieveOptionOrDefault(option: ConfigOption, defaultValue: Any?): Any? {
        return getDelegate().retrieveOptionOrDefault(option, defaultValue)
    }

    override fun getOptionPriority(option: ConfigOption): OptionPriority {
        return getDelegate().getOptionPriority(option)
    }

    fun getPreferences(): PreferenceStore {
        return value as PreferenceStore
    }

    override fun retrieveOptionWithPriority(option: ConfigOption, priority: OptionPriority): Any? {
        return getDelegate().retrieveOptionWithPriority(option, priority)
    }

    /**
     * The reward item is ignored; only the holder's listener is told that a reward was earned.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (value as RewardHolder).rewardListener.onUserEarnedReward()
    }

    fun getSource(): WindowInsetsData {
        // Each call asks the wrapped builder for a fresh WindowInsetsData.
        return (value as InsetsBuilderImpl).build()
    }

    override fun getPriorities(option: ConfigOption): Set<*> {
        return getDelegate().getPriorities(option)
    }

    override fun apply(obj: Any?): Any? {
        // A null or empty list yields null, and only the first record is converted, so any further
        // entries are dropped.
        val list = obj as List<*>?
        if (list == null || list.size <= 0) {
            return null
        }
        return (list[0] as WorkInfoRecord).toWorkInfo()
    }

    fun isAppInstalled(packageName: String): Boolean {
        return (value as PackageChecker).isPackageInstalled(packageName)
    }

    override fun a(i: Int) {}

    override fun containsOption(option: ConfigOption): Boolean {
        return getDelegate().containsOption(option)
    }

    override fun retrieveOption(option: ConfigOption): Any? {
        return getDelegate().retrieveOption(option)
    }

    fun readUnsignedInt(): Long {
        // getInt reads 4 bytes and advances the position by 4; masking with 0xffffffff removes
        // sign extension, so bytes FF FF FF FE give -2 as an Int but 4294967294 here.
        return (value as ByteBuffer).getInt().toLong() and 0xffffffffL
    }

    /**
     * Casts directly rather than going through getDelegate, with the same effect.
     */
    override fun findOptions(callback: MultiCallback) {
        (value as ContentColorLocal).findOptions(callback)
    }

    override fun g(i: Int) {}

    fun build(): ChunkRelay {
        // With a null value the message becomes "Missing required properties: identifier"; with
        // any non-null string no exception is thrown and the string goes into the relay.
        var str = if (value as String? == null) " identifier" else ""
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return ChunkRelay(
            value as String
        )
    }

    override fun listOptions(): Set<*> {
        return getDelegate().listOptions()
    }

    fun buildOrchestrator(): AppComponent {
        val builder = CapabilityInteractor(8)
        // The app module is always replaced with one built from the wrapped BaseApplication, while
        // each module below is filled with a default only if the builder left it null.
        builder.appModule = b1_2(this.value as BaseApplication)
        if (builder.primaryModule == null) {
            builder.primaryModule = k0_2()
        }
        if (builder.secondaryModule == null) {
            builder.secondaryModule = k0_2()
        }
        if (builder.repositoryModule == null) {
            builder.repositoryModule = CategoryRepositoryImpl()
        }
        if (builder.utilsModule == null) {
            builder.utilsModule = CommonUtils(22)
        }
        if (builder.tertiaryModule == null) {
            builder.tertiaryModule = k0_2()
        }
        return AppComponent(
            builder.appModule as b1_2,
            builder.primaryModule as k0_2,
            builder.secondaryModule as k0_2,
            builder.repositoryModule as CategoryRepositoryImpl,
            builder.utilsModule as CommonUtils,
            builder.tertiaryModule as k0_2,
        )
    }

    /**
     * Synchronized on this wrapper, so removals from the shared set do not overlap with other
     * synchronized calls on the same instance.
     */
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        (this.value as MutableSet<Any?>).remove(route)
    }

    override fun create(container: ComponentContainer): Any? {
        val handle = ComponentHandle(container)
        // The callback is registered with the container before the handle is returned, so the
        // container already knows about it when the caller receives the handle.
        container.register(ComponentCallback(1, this, handle))
        return handle
    }

    override fun onSuccess(obj: Any?) {
        obj as Surface
        Guard.check(value)
        throw NullPointerException()
    }

    /**
     * Failures are only logged as a warning and not rethrown.
     */
    override fun onFailure(th: Throwable) {
        StateFlowFactory.warn(
            "ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.",
            th,
        )
    }

    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, throwable: Throwable) {
        val crashReportHandler = value as CrashReportHandler
        // Holding the handler's lock means concurrent uncaught exceptions are handled one at a
        // time.
        synchronized(crashReportHandler) {
            val str = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null)
            }
            // The timestamp is taken before the task is submitted, so the report records when
            // handling started rather than when the worker ran.
            val currentTimeMillis = System.currentTimeMillis()
            val task: Task<*> = crashReportHandler.backgroundWorker.submitTask(
                UncaughtExceptionTask(
                    crashReportHandler, currentTimeMillis, throwable,
                    thread, settingsProvider
                )
            )
            try {
                // Blocks the crashing thread until the report task finishes, so the report gets a
                // chance to complete before the thread goes on.
                TaskAwaiter.await(task)
            } catch (ignored: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null,
                )
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }
}
