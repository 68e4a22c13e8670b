/*
 * Decides where the app goes after the splash screen and emits that choice as view state or as
 * one-off events. handleIntent stores the launch intent and maps a dynamic link's last path
 * segment to an in-app route. It then calls handleCheckInitializationEvent, which starts ad
 * preloading and dashboard flow collection and picks a destination: the link route, an all-granted
 * event for launcher starts or no intent, or a destination built from the intent.
 * handleConsentEvent turns a consent result into a state with a dialog action. The decisions share
 * launchIntent, deepLinkUrl, adShown and dialogType, so handleIntent must run before the other
 * calls read them.
 */
package com.zalrozo.beam.dashboard.activities.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ads.mediation.CloseSplash
import ads.mediation.OpenStore
import ads.mediation.OpenTutorial
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import ads.AdRepository
import analytics.EventLogger
import dashboard.DashboardFlowProvider
import ads.mediation.ConsentEvent
import app.consent.ConsentSuccess
import app.consent.Idle
import core.Dispatcher
import core.SharedFileRepository
import events.AllGrantedState
import net.valnelor.OsVersionChecker as AndroidImageHelper
import ads.mediation.AdConsentRequired
import ads.mediation.AppContextHolder
import ads.mediation.DeeplinkDestination
import ads.mediation.DialogAction
import ads.mediation.DialogType
import ads.mediation.EmptyDialogAction
import ads.mediation.ErrorDialogDestination
import splash.IntentProvider
import ads.mediation.PrivacyFormAction
import ads.mediation.SpecialIntentDestination
import ads.mediation.SplashViewState
import app.home.FirstTimeUsageStore
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.common.ui.dialog.model.DialogConfiguration
import com.zalrozo.common.ui.view_model.BaseViewModel
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class SplashViewModel(
    private val dispatcher: Dispatcher,
    private val eventLogger: EventLogger,
    private val appUsageChecker: FirstTimeUsageStore,
    private val intentProvider: IntentProvider,
    private val dialogConfigurationProvider: AppContextHolder,
    private val splashConfigurationRepository: DashboardFlowProvider,
    private val adRepository: AdRepository,
    private val sharedFileRepository: SharedFileRepository,
    private val osVersionChecker: AndroidImageHelper
) : BaseViewModel<SplashViewState, PrivacyFormAction>(1) {
    // The last event is replayed (BaseViewModel(1)): the start checks may pass before the splash's
    // screen collects its events.
    var dialogType: DialogType? = null
    /**
     * Set to true by handleCheckInitializationEvent and to the inverse of userFirstTime by a
     * consent success, whichever runs last.
     */
    var adShown = false
    /**
     * Holds the route from resolveDynamicLink; it is null when there is no link or its segment is
     * unknown, and it outranks the launch intent's "linkUrl" extra.
     */
    var deepLinkUrl: String? = null
    /**
     * Kept by handleIntent and read later by getDeepLinkUrl and resolveLaunchIntent, so those give
     * nothing intent-based before handleIntent runs.
     */
    var launchIntent: Intent? = null

    /**
     * A default Channel has no buffer: send suspends until a collector of flow takes the event,
     * and each event reaches only one collector.
     */
    private val events = Channel<PrivacyFormAction>()
    val flow: Flow<PrivacyFormAction> = events.receiveAsFlow()

    override fun initialize(): SplashViewState = SplashViewState(null, false)

    /** The dispatchers the splash's work runs on. */
    val dispatchers: Dispatcher get() = dispatcher

    /**
     * Handles the intent the app was started with: keeps it, resolves its dynamic link, then
     * decides where the splash goes (handleCheckInitializationEvent).
     */
    suspend fun handleIntent(intent: Intent?) {
        launchIntent = intent
        resolveDynamicLink(intent)
        handleCheckInitializationEvent()
    }

    /**
     * Every start check passed on a plain launch: a first run opens the tutorial, any other run
     * goes where the launch intent leads (the home screen).
     */
    suspend fun onChecksPassed() {
        // A true result sends only the tutorial event and leaves the state's destination unset.
        if (appUsageChecker.consumeFirstTimeUsage(true)) {
            events.send(OpenTutorial)
        } else {
            val destination = resolveLaunchIntent()
            updateState { copy(destination = destination) }
        }
    }

    /**
     * A button of the splash's dialog was pressed: the update dialog opens the store page; the
     * splash then closes.
     */
    fun onDialogResult(result: Bundle) {
        // Launched because send may suspend until collected; OpenStore is sent before CloseSplash,
        // so a collector sees the store request first.
        viewModelScope.launch {
            if (dialogType == DialogType.APP_UPDATE) events.send(OpenStore)
            events.send(CloseSplash)
        }
    }

    suspend fun handleConsentEvent(event: ConsentEvent): SplashViewState {
        val dialogAction: DialogAction? = when (event) {
            is ConsentSuccess -> handleConsentSuccessEvent(event)
            else -> handleUmpInitializeEvent()
        }
        // The flag is true only for EmptyDialogAction, which comes from a first-time user with no
        // deep link and no ad consent required.
        return SplashViewState(dialogAction, dialogAction is EmptyDialogAction)
    }

    /**
     * Every event other than ConsentSuccess lands here; setting dialogType makes onDialogResult
     * open the store when the dialog is answered.
     */
    private fun handleUmpInitializeEvent(): ErrorDialogDestination {
        dialogType = DialogType.APP_UPDATE
        // The holder's component1() is taken as the Context for the string lookups below.
        val (context) = dialogConfigurationProvider
        return ErrorDialogDestination(
            dialogConfiguration = DialogConfiguration(
                context.getString(R.string.update_required),
                context.getString(
                    R.string.update_app_message,
                    context.getString(com.ironsource.sdk.mediation.R.string.app_name)
                ),
                R.drawable.ic_warning_red,
                "splash_dialog_action_key",
                context.getString(R.string.common_continue),
            )
        )
    }

    private suspend fun handleConsentSuccessEvent(event: ConsentSuccess): DialogAction? {
        // This local shadows the launchIntent property; it holds a dialog action and stays null
        // when ad consent is required.
        var launchIntent: DialogAction? = null
        val appUsageCheckDeepLink: String? = getDeepLinkUrl()
        adShown = !event.userFirstTime

        // Order of precedence: the deep link, then the empty action for a first-time user, then
        // the resolved launch intent. A first-time user with a "linkUrl" extra gets the deep link.
        if(!event.adConsentRequired) {
            launchIntent = when {
                appUsageCheckDeepLink != null -> DeeplinkDestination(appUsageCheckDeepLink.toUri())
                event.userFirstTime -> EmptyDialogAction.instance
                else -> resolveLaunchIntent()
            }
        } else {
            // The action is left null here, so the returned state has no action and a false flag.
            events.send(AdConsentRequired.instance)
        }
        return launchIntent
    }

    suspend fun handleCheckInitializationEvent() {
        // Both jobs are fire-and-forget, so the choice below does not wait for ads or for the
        // dashboard flow, whose collect keeps running until the flow ends or the scope is
        // cancelled.
        viewModelScope.launch {
            adRepository.preloadAds()
        }
        viewModelScope.launch { splashConfigurationRepository.buildDashboardFlow().collect {} }
        adShown = true
        if (deepLinkUrl != null) {
            // No suspension happens between the null check and this read, so the property cannot
            // change in between.
            val deepLink = deepLinkUrl!!.toUri()
            eventLogger.logEvent("resolved_deeplink", mapOf("action" to (deepLinkUrl ?: "")))
            updateState { copy(destination = DeeplinkDestination(deepLink)) }
            return
        }
        // A launcher start only sends AllGrantedState with no destination; a null intent falls
        // through to the same event at the end.
        launchIntent?.let { intent ->
            if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
                sendEvent { AllGrantedState }
                return
            }
            val appUsageCheckDeepLink: String? = getDeepLinkUrl()
            val resolvedIntent = appUsageCheckDeepLink?.let { DeeplinkDestination(appUsageCheckDeepLink.toUri()) }
                ?: resolveLaunchIntent()
            // Logs the deep link if there is one, else the intent action, else an empty string.
            eventLogger.logEvent("resolved_deeplink", mapOf("action" to (appUsageCheckDeepLink ?: intent.action.orEmpty())))
            updateState { copy(destination = resolvedIntent) }
            return
        }
        sendEvent { AllGrantedState }
    }

    suspend fun resolveDynamicLink(intent: Intent?) {
        // Bridges the dynamic-link Task's listeners into a suspend call; a failure resumes with
        // null instead of throwing, and only the link's last path segment is kept.
        val linkModule = suspendCancellableCoroutine<String?> { continuation ->
            eventLogger.dynamicLinks.getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    continuation.resume(pendingDynamicLinkData?.link?.lastPathSegment)
                }
                .addOnFailureListener {
                    continuation.resume(null)
                }
        }
        // Maps the module named by the dynamic link to its in-app route
        deepLinkUrl = linkModule?.let{
            when (it) {
                "storagemodule" -> "bradevan://module/storage"
                "bookmarkmodule" -> "bradevan://module/bookmarks"
                "contactscleanermodule" -> "bradevan://module/cc"
                else -> null
            }

        }
    }

    // Its JVM name differs from the deepLinkUrl property's getter, whose signature it shares.
    @JvmName("resolveDeepLinkUrl")
    fun getDeepLinkUrl(): String? {
        // Returns deepLinkUrl first, else the launch intent's "linkUrl" string extra, else null.
        return deepLinkUrl ?: launchIntent?.takeIf { intent -> intent.hasExtra("linkUrl") }?.extras?.getString("linkUrl", null)
    }

    private suspend fun handleSharedContent(intent: Intent) {
        // Only the content-shared intent built by resolveLaunchIntent passes; text-shared and
        // HomeActivity intents return without touching files.
        if (intent.action != "com.zalrozo.share.android.action.CONTENT_SHARED") {
            return
        }
        // The directory is cleared before importing, so files from an earlier share do not remain
        // beside the new ones.
        withContext(sharedFileRepository.dispatcher.io) {
            sharedFileRepository.deleteDirectory()
        }
        // The typed getter is used on Android 13 and later and the older one below; a missing
        // extra becomes an empty list, so the import gets nothing.
        val screenRecordingUris = if (osVersionChecker.isAtLeastAndroid13()) {
            intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        } ?: emptyList()

        withContext(sharedFileRepository.dispatcher.io) {
            screenRecordingUris.importUris(sharedFileRepository)
        }
    }

    private suspend fun resolveLaunchIntent(): SpecialIntentDestination {
        // Only ACTION_SEND or ACTION_SEND_MULTIPLE with a non-null MIME type counts as a share;
        // anything else leads to HomeActivity.
        val startIntent = launchIntent?.takeIf { intent ->
            (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE) &&
            intent.type != null
        }
        val resolvedIntent = startIntent?.let { sharedIntent ->
            when (sharedIntent.type) {
                "text/plain" -> Intent("com.zalrozo.bookmarks.android.action.TEXT_SHARED").apply {
                    // The bookmarks' add-link deep link takes the action with this type (AddLinkLambda 18).
                    type = "text/plain"
                    putExtras(sharedIntent)
                }
                null -> null
                else -> Intent("com.zalrozo.share.android.action.CONTENT_SHARED").apply {
                    // SEND_MULTIPLE copies the whole stream list, while SEND wraps its single
                    // stream extra and drops it if absent. For example, one shared image gives a
                    // one-element list.
                    val uris = arrayListOf<Uri?>().apply {
                        if (sharedIntent.action == Intent.ACTION_SEND_MULTIPLE) {
                            addAll(sharedIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM) ?: emptyList())
                        } else {
                            addAll(
                                listOfNotNull(
                                    sharedIntent.getParcelableExtra(Intent.EXTRA_STREAM)
                                )
                            )
                        }
                    }
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                }
            }
        }
        // No intent, or an intent that is not a share, gets an explicit HomeActivity intent.
        val intent: Intent =
            resolvedIntent ?: Intent(intentProvider.context, HomeActivity::class.java)
        val destination = SpecialIntentDestination(intent)
        // Shared files are imported before the destination is returned, so they exist before the
        // caller navigates.
        handleSharedContent(destination.intent)
        return destination
    }
}
