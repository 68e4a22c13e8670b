/*
 * Routes many unrelated callback interfaces through one class. The constructor's id chooses the
 * behaviour, and _inner is cast to whatever type that behaviour expects, so a mismatched id and
 * _inner fail with a ClassCastException only when the callback runs. Each interface method
 * switches on id on its own, and its else branch takes every id it does not list, so one id can
 * mean different things in different methods. The behaviours cover fragment-result dialog
 * handling, completer wiring for camera futures, an HTTP upload for the event transport backend,
 * SQLite event store work, IME content commits and ad SDK callbacks. No state is kept beyond the
 * two constructor fields.
 */
package app.dispatch2

import adapters.BaseAdAdapter
import adnetworks.AppLovinAdapter
import adnetworks.ConsentController
import adstatus.InitResult
import adstatus.InitStatus
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.compose.runtime.State
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.a2_2
import androidx.fragment.app.c1_2
import builders.CoroutineBuilders
import camera.CaptureSession
import camera.PreviewStreamStateObserver
import camerasurface.CameraRepository
import camerasurface.DeferrableSurface
import cancellation.CancelListener
import cct.CctTransportBackend
import cct.HttpRequest
import cct.HttpResponse
import cctmodel.LogResponse
import com.zalrozo.apk.installer.impl.installer.PackageInstallerApi21
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackActivity
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import com.zalrozo.beam.dashboard.activities.splash.SplashViewModel
import com.zalrozo.beam.dashboard.ui.setting.SettingsFragment
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionFragment
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionViewModel
import com.applovin.impl.hv_2
import com.applovin.impl.ql_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import compat.ImplHolder
import contentinfo.ContentInfoBuilderImpl
import coroutines.CompletableDeferredImpl
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import deferred.ComponentProvider
import deferred.DeferredHandler
import dialog.DialogAction
import dialog.DialogActionLookup
import encoders.EncodingException
import executors.CameraExecutors
import functions.TransformFunction
import futurechains.FutureChains
import futures.FutureCompleter
import futures.FutureResolver
import inputcompat.CommitContentListener
import inputcontent.InputContentInfoImpl
import installsession.InstallSessionRegistry
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import linkparams.StoreLinkParams
import linkutils.LinkProviders
import listenable.ObservableFuture
import logging.Logging
import metrics.ClientMetrics
import app.share2.ScreenNavigator
import persistence.EventMetadata
import persistence.SQLiteEventStore
import persistence.StoreCallback
import persistence.StoreFunction
import preview.MetricsCursorHandler
import preview.StreamState
import preview.TextureViewImplementation
import retries.RetryFunction
import scheduling.Uploader
import scheduling.WorkInitializer
import scheduling.WorkScheduler
import scopes.IndexedCallback
import scopes.ViewModelScopes
import splash.SplashAction
import splash.SplashActionCoroutine
import storelinksimpl.AppStoreLinkProviderImpl
import subscriptionevents.CancelSubscriptionEvent
import subscriptionevents.SubscriptionEventCoroutine
import synchronization.CriticalSection
import time.Clock
import transportcontext.TransportContext

/**
 * Shared callback implementation; [id] selects which behaviour runs on [_inner].
 */
class CallbackDispatcher(
    @JvmField val _inner: Any?,
    @JvmField val id: Int,
) : androidx.activity.result.a_2<Any?>,
    FutureResolver<Any?>,
    TransformFunction<Any?, Any?>,
    c1_2,
    CancelListener,
    RetryFunction<Any?, Any?, Throwable>,
    AppLovinSdk.SdkInitializationListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    CriticalSection<Any?>,
    StoreFunction<Any?, Any?>,
    CommitContentListener,
    DeferredHandler<Any?> {

    /**
     * Assigns the completer while holding the surface's lock, so reads of terminationCompleter
     * made under that same lock see it. Returns a tag that names the surface.
     */
    private fun attachTerminationCompleter(completer: FutureCompleter<Any?>): String {
        val surface = _inner as DeferrableSurface
        synchronized(surface.lock) {
            surface.terminationCompleter = completer
        }
        return "DeferrableSurface-termination($surface)"
    }

    /**
     * Handles fragment results. Id 9 forwards the key and bundle to a stored function, 15 handles
     * the splash dialog, 16 handles the rate-us dialog, and any other id handles the subscription
     * cancellation dialog. In each dialog case a missing or unrecognised action key makes the
     * callback do nothing.
     */
    override fun a(bundle: Bundle, requestKey: String) {
        when (id) {
            9 -> {
                // The stored function takes its arguments in the opposite order from this method:
                // the request key first, then the bundle.
                @Suppress("UNCHECKED_CAST")
                val function = _inner as (String, Bundle) -> Any?
                function.invoke(requestKey, bundle)
            }
            15 -> {
                val activity = _inner as SplashActivity
                val string = bundle.getString("splash_dialog_action_key")
                if (string != null) {
                    val action = DialogActionLookup.fromKey(string)
                    // Any recognised action launches the splash coroutine, not only a positive
                    // one. The boolean given to SplashAction is true only for POSITIVE, so a
                    // negative choice still reaches the view model.
                    if (action != null) {
                        val model: SplashViewModel = activity.obtainViewModel()
                        val splashAction = SplashAction(action == DialogAction.POSITIVE)
                        CoroutineBuilders.launch(
                            ViewModelScopes.viewModelScope(model),
                            null,
                            null,
                            SplashActionCoroutine(splashAction, model, null),
                            3
                        )
                    }
                }
            }
            16 -> {
                val fragment = _inner as SettingsFragment
                val string = bundle.getString("rate_us_dialog_action_key")
                val action = if (string != null) DialogActionLookup.fromKey(string) else null
                if (action == DialogAction.POSITIVE) {
                    val rating = bundle.getFloat("rating_data_key", 0.0f)
                    // Ratings strictly above 3 go to the store listing. For example, 3.5
                    // navigates, while exactly 3.0, or the 0 default used when the key is absent,
                    // opens the feedback screen instead.
                    if (rating > 3.0) {
                        // runCatching keeps a failure of the first navigation from escaping, so
                        // the fallback below can run. The fallback call itself is not wrapped, and
                        // an exception there propagates to the caller.
                        val result = runCatching {
                            ScreenNavigator.navigate(
                                fragment.screenNavigator,
                                LinkProviders.appStoreLink(fragment.appStoreLinkProvider, StoreLinkParams()),
                                null,
                                null,
                                14
                            )
                        }
                        // Falls back to a link built by the concrete provider when the first attempt fails.
                        if (result.exceptionOrNull() != null) {
                            val navigator = fragment.screenNavigator
                            val provider = fragment.appStoreLinkProvider
                            val params = StoreLinkParams()
                            // The retry casts the provider to AppStoreLinkProviderImpl and builds
                            // the link with its second argument set to true. A provider of any
                            // other type fails here with a ClassCastException.
                            ScreenNavigator.navigate(
                                navigator,
                                (provider as AppStoreLinkProviderImpl).buildLink(params, true),
                                null,
                                null,
                                14
                            )
                        }
                    } else {
                        val context: Context? = fragment.context
                        fragment.startActivity(Intent(context, FeedbackActivity::class.java))
                    }
                }
            }
            else -> {
                val fragment = _inner as ActiveSubscriptionFragment
                val string = bundle.getString("subscription_cancellation_key")
                if (string != null) {
                    val action = DialogActionLookup.fromKey(string)
                    // Only a POSITIVE answer starts cancellation. requireActivity throws if the
                    // fragment is not attached to an activity, so the event is only built while
                    // the fragment is attached.
                    if (action == DialogAction.POSITIVE) {
                        val model: ActiveSubscriptionViewModel = fragment.obtainViewModel()
                        val activity: FragmentActivity = fragment.requireActivity()
                        val event = CancelSubscriptionEvent(activity)
                        CoroutineBuilders.launch(
                            ViewModelScopes.viewModelScope(model),
                            null,
                            null,
                            SubscriptionEventCoroutine(event, model, null),
                            3
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles transform callbacks. Id 5 marks the preview stream as streaming and returns null, 18
     * passes _inner and the input to b_2.G and returns its result, 19 performs the transport
     * upload, and any other id groups cursor rows into the map held in _inner.
     */
    override fun apply(input: Any?): Any? {
        when (id) {
            5 -> {
                val observer = _inner as PreviewStreamStateObserver
                observer.updateStreamState(StreamState.STREAMING)
                return null
            }
            18 -> return com.applovin.impl.sdk.ad.b_2.G(_inner as TransformFunction<*, *>, input as ql_2)
            19 -> {
                val backend = _inner as CctTransportBackend
                val request = input as HttpRequest
                val url = request.url
                val tag = Logging.getTag("CctTransportBackend")
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                // Every call opens a new connection. Automatic redirects are turned off so that
                // 301, 302 and 307 responses reach the redirect branch below and go back to the
                // caller, which can follow them itself.
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // The body is sent as gzip-compressed JSON, and gzip responses are accepted. The
                // API key header is added only when the request carries a key.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Errors while connecting or writing the body become synthetic status codes
                // instead of exceptions: 500 for connection and host-lookup failures, 400 for
                // encoding and other I/O failures. ConnectException and UnknownHostException are
                // IOExceptions, so their clauses must come before the IOException clause, or those
                // failures would be reported as 400.
                try {
                    // The nested use blocks close the GZIP stream before the connection stream,
                    // which writes the gzip trailer before the underlying output is closed.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                }
                // Reading the status and headers happens outside the try block, so I/O errors from
                // this point on propagate to the caller instead of being mapped to a status code.
                val responseCode = connection.responseCode
                val statusTag = Logging.getTag("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
                // A redirect returns its Location header as the new URL with a zero wait. For
                // example, a 307 response yields HttpResponse(307, URL(Location), 0).
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val headerField = connection.getHeaderField("Location")
                    return HttpResponse(responseCode, URL(headerField), 0L)
                }
                // Any other code that is not 200, including other 2xx codes, is returned as is,
                // and no body is read.
                if (responseCode != 200) {
                    return HttpResponse(responseCode, null, 0L)
                }
                // Only a 200 body is parsed. It is decompressed only when the server declares gzip
                // encoding, and the nextRequestWaitMillis field of the JSON becomes the response's
                // wait time.
                connection.inputStream.use { inputStream ->
                    val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                        return HttpResponse(responseCode, null, nextRequestMillis)
                    }
                }
            }
            else -> {
                // Groups cursor rows by the long in column 0 and creates each set the first time
                // its key appears. For example, rows (7,a,b) and (7,c,d) both land in the set
                // under key 7. The cursor is read from its current position to the end and is not
                // closed here.
                @Suppress("UNCHECKED_CAST")
                val map = _inner as MutableMap<Long, MutableSet<EventMetadata>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(0)
                    var set = map[key]
                    if (set == null) {
                        set = HashSet()
                        map[key] = set
                    }
                    set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * Handles activity results. Id 0 invokes the function held in a Compose State, read at call
     * time so the latest value is used; any other id reports the outcome of a package install
     * session.
     */
    override fun b(result: Any?) {
        when (id) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                ((_inner as State<*>).value as (Any?) -> Any?).invoke(result)
            }
            else -> {
                val activity = _inner as PackageInstallerApi21.InstallLauncherActivity
                // getSessionInfo returns null for an unknown session id, and that case counts as
                // not installed.
                val sessionInfo: PackageInstaller.SessionInfo? = InstallSessionRegistry.packageInstaller()
                    .getSessionInfo((activity.sessionId.value as Number).toInt())
                // The install counts as done only when the session exists and its progress is at
                // least 0.81. For example, progress 0.9 gives true, while 0.5 or a missing session
                // gives false.
                val installed = sessionInfo != null && sessionInfo.progress >= 0.81
                val deferred = InstallSessionRegistry.resultDeferred
                // The waiting deferred is completed only when one is registered; the activity
                // finishes in either case.
                if (deferred != null) {
                    @Suppress("UNCHECKED_CAST")
                    (deferred as CompletableDeferredImpl<Any?>).complete(installed)
                }
                activity.finish()
            }
        }
    }

    /**
     * Wires a future's completer. Each id except 4 stores the completer on the object in _inner so
     * that object can settle the future later, and returns a tag that describes the future. Id 3
     * delegates to attachTerminationCompleter.
     */
    override fun attachCompleter(completer: FutureCompleter<Any?>): Any? {
        when (id) {
            1 -> {
                val session = _inner as CaptureSession
                session.startStreamingCompleter = completer
                return "StartStreamingFuture[session=$session]"
            }
            2 -> {
                val repository = _inner as CameraRepository
                // Unlike id 1, the completer is assigned while holding repository.lock, so reads
                // made under that lock see it.
                synchronized(repository.lock) {
                    repository.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }
            3 -> return attachTerminationCompleter(completer)
            4 -> {
                val future = _inner as ObservableFuture<*>
                // Chains the completer to an existing future on a direct executor, so the outcome
                // is passed on in the thread that completes the source future.
                FutureChains.propagate(false, future, completer, CameraExecutors.directExecutor())
                return "nonCancellationPropagating[$future]"
            }
            else -> {
                (_inner as TextureViewImplementation).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Handles content committed by an IME. The content's description and content URI are wrapped
     * as ClipData, together with the link URI and extras, and given to
     * ViewCompat.performReceiveContent. Returns true only when the view consumes everything, which
     * performReceiveContent signals by returning a null remainder.
     */
    override fun onCommitContent(inputContentInfo: ImplHolder, flags: Int, opts: Bundle?): Boolean {
        val view = _inner as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // On API 25 and later, with bit 1 of flags set, read permission is requested first, and if
        // that throws the commit is refused with false. The platform info object is then added to
        // a copy of opts, so the caller's Bundle is never changed.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (inputContentInfo.impl as InputContentInfoImpl).getInputContentInfo() as Parcelable
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val data = ClipData(
            (inputContentInfo.impl as InputContentInfoImpl).getDescription(),
            ClipData.Item((inputContentInfo.impl as InputContentInfoImpl).getContentUri())
        )
        val builder = ImplHolder(data, 2)
        val uri: Uri? = (inputContentInfo.impl as InputContentInfoImpl).getLinkUri()
        (builder.impl as ContentInfoBuilderImpl).setLinkUri(uri)
        (builder.impl as ContentInfoBuilderImpl).setExtras(extras)
        return ViewCompat.performReceiveContent(view, (builder.impl as ContentInfoBuilderImpl).build()) == null
    }

    /**
     * Runs critical-section bodies against the event store. Id 20 runs a transaction with a time
     * cutoff and returns its Int result, 21 runs a StoreCallback in a transaction, 22 reads
     * dropped-event counts into ClientMetrics, and any other id schedules every transport context
     * that its transaction returns.
     */
    override fun execute(): Any? {
        when (id) {
            20 -> {
                val store = _inner as SQLiteEventStore
                // The cutoff is the current time minus the configured clean-up age. For example, a
                // clock at 1,000,000 ms and an age of 600,000 ms give 400,000.
                val cutoff = (store.wallClock as Clock).getTime() - store.config.eventCleanUpAge
                return store.inTransaction(hv_2(store, cutoff, 1)) as Int
            }
            21 -> {
                val store = (_inner as Uploader).eventStore as SQLiteEventStore
                store.inTransaction(StoreCallback(store, 0))
                return null
            }
            22 -> {
                val store = _inner as SQLiteEventStore
                val callback = IndexedCallback(8)
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                // The query runs inside an explicit transaction. setTransactionSuccessful is
                // reached only if the cursor handler returns normally, and endTransaction in the
                // finally block then either commits or rolls back.
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    // The rows from log_event_dropped go to MetricsCursorHandler together with the
                    // map and callback created above, and its result is taken as the
                    // ClientMetrics.
                    metrics = SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            emptyArray<String>()
                        ),
                        MetricsCursorHandler(store, map, callback, 7)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            else -> {
                // The transaction finishes and returns its contexts before any scheduling starts,
                // so scheduling happens outside the database transaction.
                val initializer = _inner as WorkInitializer
                val store = initializer.store as SQLiteEventStore
                @Suppress("UNCHECKED_CAST")
                for (context in store.inTransaction(com.applovin.impl.sdk.ad.f_2(13)) as Iterable<TransportContext>) {
                    (initializer.scheduler as WorkScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Handles deferred components. Id 28 logs at debug level when that logging is enabled, then
     * stores the delivered native component in the proxy's availableComponent.
     */
    override fun handle(provider: ComponentProvider<Any?>) {
        when (id) {
            28 -> {
                val proxy = _inner as NativeComponentProxy
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                val component = provider.get() as NativeComponent
                proxy.availableComponent.set(component)
            }
            else -> {
                MissingClassStubs.checkCast(provider.get())
                throw NullPointerException()
            }
        }
    }

    /**
     * Forwards cancellation to the a2_2 held in _inner.
     */
    override fun onCancel() {
        val operation = _inner as a2_2
        operation.a()
    }

    /**
     * Logs the form error, then reports it to the controller's listener after toConsentError
     * converts it.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        val controller = _inner as ConsentController
        controller.log("requestConsentInfoUpdate requestConsentError $error")
        controller.listener.onConsentResult(controller.toConsentError(error))
    }

    /**
     * Sets the adapter's status before publishing the result. The InitResult's last flag is true
     * only while attempts is 3 or fewer; for example, 3 gives true and 4 gives false.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val adapter: BaseAdAdapter = _inner as AppLovinAdapter
        val status = InitStatus.SUCCESS
        adapter.status = status
        val result = InitResult(status, "Adapter initialize successfully", adapter.attempts <= 3)
        adapter.initState.update(result)
    }
}
