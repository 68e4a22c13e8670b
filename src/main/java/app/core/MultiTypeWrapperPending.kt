// Members of MultiTypeWrapper (app/core/MultiTypeWrapper.kt) that do not compile yet: the roles that
// R8 merged into it from library internals (CameraX's image reader and request resolver, the
// concurrent futures' completer, a file descriptor channel, Material's swipe dismiss, AppCompat's
// toolbar menu callbacks, Crashlytics' analytics breadcrumbs, an ad cache load listener, billing
// result events, Compose's pointer input producer, ML Kit's barcode options) and the content info
// constructors. Nothing in the app calls them; they name classes that are missing. Each goes back
// into MultiTypeWrapper once it compiles; until then this file stays in not-in-build.txt.
package app.core
import adcache.AdCache
import adevents.AdLoadListener
import adevents.AdRequest
import adload.AdLoadState
import admodels.LoadedAd
import accessibility.ViewCommand
import analytics.AnalyticsEventListener
import android.content.ClipData
import android.content.ClipDescription
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.ViewCompat
import barcode.BarcodeModuleInfo
import breadcrumbs.BreadcrumbProvider
import camera.CameraRequest
import camera.CameraResponse
import camera.ImageAvailableListener
import camera.ImageSource
import camera.RequestResolver
import checks.StateChecks
import collections.LongMapSentinels
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl
import com.google.android.gms.internal.mlkit_vision_barcode.zzqa
import com.google.android.gms.internal.mlkit_vision_barcode.zztm
import com.google.android.gms.internal.mlkit_vision_barcode.zztw
import com.google.android.gms.internal.mlkit_vision_barcode.zzua
import com.google.android.material.behavior.SwipeDismissBehavior
import common.BillingOutcome
import common.BillingResultEvent
import common.LongArraySearch
import crashreport.BreadcrumbSink
import crashreport.LogBreadcrumbTask
import flows.EventFlowImpl
import future.Completer
import future.CompleterResolver
import futures.CombinedListFuture
import holders.TripleValueHolder
import image.AndroidImageHandle
import image.ImageAvailableDispatcher
import image.ImageHandle
import inputcontent.InputContentInfoApi25
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.Executor
import org.json.JSONException
import pointer.PointerChange
import pointer.PositionCalculator
import pointer.PreviousPointerState
import pointer.ProducedPointerEvent
import pointer.RawPointerData
import pointer.RawPointerEvent
import threading.HandlerProvider
import viewsupport.ContentInfoBuilderApi31
import viewsupport.ContentInfoBuilderLegacy

import android.os.Build

class MultiTypeWrapper : TargetHolder,
    MenuBuilder.Callback,
    ImageSource, RequestResolver, CompleterResolver, ViewCommand, BreadcrumbProvider, AnalyticsEventListener, zztw, AdLoadListener, org.chromium.net.c_2 {
    /**
     * API 25 and later get the InputContentInfoApi25 holder. Older versions keep the same three
     * values in a TripleValueHolder.
     */
    constructor(uri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 10;
        this.target = if (Build.VERSION.SDK_INT >= 25) InputContentInfoApi25(uri, description, linkUri) else TripleValueHolder(uri, description, linkUri, 11, 0)
    }
    constructor(data: ClipData?, source: Int) {
        kind = 9;
        // The builder is chosen by API level: ContentInfoBuilderApi31 from 31 on, the legacy
        // builder before that.
        this.target = if (Build.VERSION.SDK_INT >= 31) ContentInfoBuilderApi31(data, source) else ContentInfoBuilderLegacy(data, source)
    }

    /**
     * Wraps the next image of the reader, or returns `null` if there is none
     * or the reader is not initialized.
     */
    @Synchronized
    override fun acquireNextImage2(): ImageHandle? {
        val image: Image? = try {
            (target as ImageReader).acquireNextImage()
        } catch (e: RuntimeException) {
            // Only the exception with exactly this message is read as "no image". Any other
            // RuntimeException is rethrown unchanged.
            if ("ImageReaderContext is not initialized" != e.message) {
                throw e
            }
            null
        }
        if (image == null) {
            return null
        }
        return AndroidImageHandle(image)
    }

    /**
     * Stores the completer; it may only be set once.
     */
    override fun setResult(completer: Completer): Any {
        // A second call fails the state check instead of replacing the first completer. The
        // returned string is only a label that includes this instance.
        StateChecks.requireState("The result can only set once!", (target as CombinedListFuture).completer == null)
        (target as CombinedListFuture).completer = completer
        return "ListFuture[${this}]"
    }

    /**
     * Returns a channel reading the file behind the descriptor.
     *
     * A descriptor without a known size (not a regular file) is closed and rejected
     * with an [IllegalArgumentException].
     */
    @Throws(IOException::class)
    override fun e(): FileChannel {
        val fd = target as ParcelFileDescriptor
        // statSize is -1 when the descriptor is not a regular file. It is closed before throwing
        // because the caller never receives a channel that could close it.
        if (fd.statSize == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: ${target as ParcelFileDescriptor}")
        }
        // The auto-close stream closes the descriptor when it is closed, so whoever holds the
        // returned channel owns the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(fd)
            .channel
    }

    /**
     * Delivers available images to [listener] on [executor].
     */
    @Synchronized
    override fun setImageListener(listener: ImageAvailableListener,
                                  executor: Executor) {
        // Reader callbacks are posted on the main handler. The listener and executor are handed to
        // the dispatcher together with this instance.
        val imageListener = ImageAvailableDispatcher(this, executor, listener)

        (target as ImageReader).setOnImageAvailableListener(imageListener, HandlerProvider.mainHandler())
    }

    /**
     * Removes the image-available listener.
     */
    @Synchronized
    override fun clearImageListener() =
        (target as ImageReader).setOnImageAvailableListener(null, null);

    @Synchronized
    override fun close() =
        (target as ImageReader).close()

    override fun swipeView(view: View): Boolean {
        val hasSnapped = (target as SwipeDismissBehavior<*>).r(view)
        if (hasSnapped) {
            val isRtl =
                ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
            // The view is pushed toward the side it was swiped to. START_TO_END in RTL or
            // END_TO_START in LTR gives -1 (left), anything else +1. For example, a 300 px wide
            // view moves by -300 or +300.
            val directionMultiplier: Int =
                if ((((target as SwipeDismissBehavior<*>).c == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
                            && isRtl)
                    || (((target as SwipeDismissBehavior<*>).c == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START)
                            && isRtl.not())
                ) {
                    -1
                } else {
                    1
                }
            ViewCompat.offsetLeftAndRight(
                view,
                directionMultiplier * (view.width))
            view.alpha = 0f
        }
        return hasSnapped
    }

    /**
     * Always returns null, whatever the request.
     */
    override fun resolveRequest(request: CameraRequest?): CameraResponse? {
        return null;
    }

    @Synchronized
    override fun getSurface2(): Surface {
        return (target as ImageReader).surface
    }

    override fun onMenuPrepared(menu: MenuBuilder) {
        when (kind) {
            1 -> {
                val target0 = target as ToolbarBackedActionBar
                val actionBar = target0.decorToolbar.toolbar
                val menuView: ActionMenuView? = actionBar.b
                val presenter = menuView?.v
                // A null presenter counts as the overflow menu not showing.
                val mOverflowMenuShowing = presenter != null && presenter.m()
                // 108 is the support action bar panel feature id
                if (mOverflowMenuShowing) {
                    target0.windowCallback.onPanelClosed(108, menu)
                } else {
                    // onMenuOpened is sent only when onPreparePanel accepts the menu.
                    if (target0.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        target0.windowCallback.onMenuOpened(108, menu)
                    }
                }
            }
            else -> {
                val presenter = (target as Toolbar).b.v
                // Menu providers are asked to prepare only while the overflow is not showing. The
                // forwarding to Q below happens in both cases.
                if (presenter == null || presenter.m().not()) {
                    for (provider in (target as Toolbar).I.menuProviders) {
                        (provider as androidx.fragment.app.l0_2).a.dispatchPrepareOptionsMenu(menu)
                    }
                }
                if ((target as Toolbar).Q != null) {
                    (target as Toolbar).Q.onMenuPrepared(menu)
                }
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean {
        return when (kind) {
            // Kind 1 never handles a selection. Other kinds return false when Q is null.
            1 -> false
            else -> (target as Toolbar).Q?.onMenuItemSelected(menu, item) ?: false
        }
    }

    /**
     * Does nothing until setAnalyticsReceiver has stored a sink. On a JSONException the event is
     * dropped and only a warning is logged.
     */
    override fun recordAnalyticsEvent(bundle: Bundle, name: String) {
        val sink = target as BreadcrumbSink?
        if (sink != null)
            try {
                // The backslash keeps the literal prefix "$A$:" ahead of the JSON. For example:
                // $A$:{"name":"x","parameters":{}}.
                val message = "\$A\$:${eventToJson(bundle = bundle, name = name)}"
                val core = sink.core
                // Milliseconds since the core started. For example, startTime 1000 and now 4500
                // give 3500.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogBreadcrumbTask(
                    controller,
                    elapsed, message
                )
                controller.worker.submit(task)
            } catch (ex: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                )
            }
    }

    /**
     * Wraps the latest image of the reader, or returns `null` if there is none
     * or the reader is not initialized.
     */
    @Synchronized
    override fun acquireLatestImage2(): ImageHandle? {
        val image: Image? = try {
            (target as ImageReader).acquireLatestImage()
        } catch (e: RuntimeException) {
            // Same rule as acquireNextImage2: only this message becomes null, and anything else
            // propagates.
            if ("ImageReaderContext is not initialized" != e.message) {
                throw e
            }
            null
        }
        if (image == null) {
            return null
        }
        return AndroidImageHandle(image)
    }

    override fun setAnalyticsReceiver(sink: BreadcrumbSink) {
        // Overwrites target whatever the kind, so this is only meant for the breadcrumb-receiver
        // role.
        target = sink
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    override fun onAdLoaded() {
        (target as AdLoadState).let {
            val adCache = it.cache as AdCache
            // The loaded ad is stored under the request's key in the cache entries.
            adCache.entries[(it.request as AdRequest).key] = it.ad as LoadedAd
        }
    }



    fun reportBillingResult(billingResult: BillingOutcome, subscriptionId: String) {
        val event = BillingResultEvent(billingResult, subscriptionId)
        (target as EventFlowImpl).offer(event)
    }

    /**
     * Rebuilds each pointer's change from the state recorded when it was last down. Only pressed
     * pointers stay recorded, so a pointer absent from the map counts as newly pressed. The map is
     * the LongObjectMap that every kind other than 23 is constructed with.
     */
    fun applyItemStates(event: RawPointerEvent, positionCalculator: PositionCalculator): ProducedPointerEvent {
        // Pairs each pointer with its previously recorded state; released pointers are dropped from the record
        val changes = LongObjectMap<PointerChange>(event.pointers.size)
        val pointers = event.pointers
        val size = pointers.size

        for (index in 0 until size) {
            val pointer = pointers[index] as RawPointerData
            val previous = (target as LongObjectMap<Any?>).get(pointer.id) as PreviousPointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no recorded state takes its own uptime and position as "previous",
            // with previousDown false, so its first change reads as a fresh press with zero
            // movement.
            if (previous == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                // The recorded position is on screen, so it is converted through the calculator
                // into the same space as pointer.position before the two are compared.
                previousPosition = (positionCalculator as AndroidComposeView).C(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                pointer.id,
                PointerChange(
                    pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                    previousUptime, previousPosition, previousDown,
                    pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalPosition
                )
            )

            val down = pointer.down
            val id = pointer.id
            // Pressed pointers overwrite their record with the current uptime and on-screen
            // position. Released ones are removed so a later press of the same id starts fresh.
            if (down) {
                (target as LongObjectMap<Any?>).put(id, PreviousPointerState(pointer.uptime, pointer.positionOnScreen, down))
            } else {
                val map = target as LongObjectMap<Any?>
                // A negative slot means the id was never recorded, so there is nothing to remove.
                // The keys are searched only up to map.size.
                val slot = LongArraySearch.binarySearch(map.keys, map.size, id)
                if (slot >= 0) {
                    val values = map.values
                    val current = values[slot]
                    val deleted = LongMapSentinels.DELETED
                    // The slot is marked with the DELETED sentinel instead of shifting the arrays,
                    // and garbage is set. A slot that already holds the sentinel is left alone.
                    if (current !== deleted) {
                        values[slot] = deleted
                        map.garbage = true
                    }
                }
            }
        }

        return ProducedPointerEvent(changes, event)
    }


    override fun zza(): zztm {
        val featureOptions = zzpl()
        val barcodeOptions = target as zzpj

        // A bundled module selects TYPE_THICK, otherwise TYPE_THIN.
        val typeVal = when(BarcodeModuleInfo.isBundled()) {
            true -> zzpi.TYPE_THICK
            false -> zzpi.TYPE_THIN
        }

        featureOptions.zze(typeVal)
        val optionsWrapper = zzqa()
        optionsWrapper.zzb(barcodeOptions)
        val builtOptions = optionsWrapper.zzc()
        featureOptions.zzh(builtOptions)
        return zzua.zzf(featureOptions)
    }

}
