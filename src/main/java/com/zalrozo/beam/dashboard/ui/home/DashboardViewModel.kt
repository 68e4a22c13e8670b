/*
 * Builds the dashboard's summary cards and manages ads and a wake lock for as long as the view
 * model lives. Construction acquires the wake lock, and when ads are enabled, it requests an
 * interstitial load and reports any interstitial or rewarded ad already available; onCleared
 * releases the lock. Each summary loader takes one snapshot from the media repository or the
 * contacts module. It returns null when nothing was found, and otherwise formats a count or size
 * into a card. loadModuleSummaries passes this view model to RecommendationsCollectLambda, which
 * reaches the loaders through the build…Summary names.
 */
package com.zalrozo.beam.dashboard.ui.home

import ads.AdPlacement
import ad.AdType
import adstate.LoadState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.brabedor.datatransferapp.filesharing.R
import contacts2.ContactsModule
import app.state2.DashboardUiState
import app.state2.StringColorResources
import dispatchers.Dispatcher
import app.mapping2.CommonUtils
import app.home.model.IncompleteContactsItem
import app.home.model.VelriTiaItem
import app.home.model.StorageItem
import app.home.model.WhatsappMediaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.coroutineScope
import app.state2.RecommendationsCollectLambda
import limits.AdLimitationChecker
import app.navigation.UiEvent
import repository.AdRepository
import app.media7.MediaRepository
import app.json.SupportHolder
import system.EventLogger
import ui.color.ContextColorResolver

class DashboardViewModel(
    val dashboardItemsProvider: StringColorResources,
    private val storageRepo: MediaRepository,
    private val formatter: CommonUtils,
    private val stringResource: SupportHolder,
    private val colorResource: ContextColorResolver,
    private val appContactsLibrary: ContactsModule,
    adRepository: AdRepository,
    adLimitationChecker: AdLimitationChecker,
    private val wakeLock: EventLogger,
    private val dispatcher : Dispatcher,
) : BaseAdViewModel<DashboardUiState, UiEvent>(
    interstitialWelveVan = (adRepository as welvevan.AdManager).adEvents(),
    welveVan = adRepository.rewardedAdEvents()
) {
    /**
     * The list the dashboard UI observes; homeItems is the same instance under a second name.
     */
    val mutableUiState = SnapshotStateList<Any>()
    val homeItems = mutableUiState

    private var pendingJob: Job? = null

    init {
        // Keeps the device awake for up to an hour while the dashboard is alive.
        if (wakeLock.lock == null) wakeLock.create()
        val lock = wakeLock.lock
        // Skipped when the lock is already held, so a held lock is not acquired again.
        if (lock != null && !lock.isHeld) lock.acquire(3_600_000L)

        // The load is requested first, and the availability checks that follow report only ads
        // ready at this moment. A load still in progress emits nothing here.
        if ((adRepository as welvevan.AdManager).isAdsEnabled()) {
            val placement = ad.AdModule.DEFAULT
            adRepository.loadAd(placement, AdType.INTERSTITIAL)
            if (adRepository.isAdAvailable(placement, AdType.INTERSTITIAL)) {
                emitAdState(LoadState.LOAD)
            }
            if (adRepository.isAdAvailable(placement, AdType.REWARDED)) {
                reportAdState(LoadState.LOAD)
            }
        }
    }

    private suspend fun loadVelriTiaItem(): VelriTiaItem? {
        val duplicates = appContactsLibrary.duplicateContacts().findDuplicates()
        // Counts every contact inside the duplicate groups rather than the groups themselves; for
        // example, groups of 2 and 3 give 5.
        val size = duplicates.values.flatten().size
        if (size == 0) return null
        return VelriTiaItem(
            stringResource.getString(R.string.merge_similar_contacts),
            size.toString(),
            stringResource.format(R.string.found),
            colorResource.getColor(R.color.white_smoke2),
        )
    }

    private suspend fun loadUnwantedMediaItem(): StorageItem? {
        // first() takes the flow's current value, suspending until one arrives, so each card
        // reflects a single snapshot.
        val groups = storageRepo.unwantedMediaSource.observe().first()
        // Total bytes across every group's media; zero means the card is left out.
        val totalSize = groups.sumOf { group -> group.media.sumOf { it.size } }
        if (totalSize == 0L) return null
        // The formatted size reads "<value> <unit>".
        val (value, unit) = formatter.formatFileSize(totalSize).split(" ")
        val title = stringResource.format(R.string.we_found_unwanted_media)
        return StorageItem(
            title,
            value,
            unit,
            colorResource.getColor(R.color.white_smoke2),
        )
    }

    private suspend fun loadWhatsappMediaItem(): WhatsappMediaItem? {
        val groups = storageRepo.mediaSource.observe().first()
        // Flattens all groups into one list and keeps media whose path contains "WhatsApp",
        // matched case-sensitively.
        val whatsappMedia = groups.map { it.media }.flatten().filter { it.path.contains("WhatsApp") }
        val totalSize = whatsappMedia.sumOf { it.size }
        if (totalSize == 0L) return null
        // The formatted size reads "<value> <unit>".
        val (value, unit) = formatter.formatFileSize(totalSize).split(" ")
        val title = "${stringResource.format(R.string.whatsapp)} ${stringResource.getString(R.string.lb_media)}"
        return WhatsappMediaItem(
            title,
            value,
            unit,
            colorResource.getColor(R.color.white_smoke2),
        )
    }

    private suspend fun loadIncompleteContactsItem(): IncompleteContactsItem? {
        // Only the flow's first emission is used, so the count is a one-time snapshot.
        val size = appContactsLibrary.getIncompleteContacts().first().size
        if (size == 0) return null
        return IncompleteContactsItem(
            stringResource.getString(R.string.lb_incomplete_contacts),
            size.toString(),
            stringResource.format(R.string.found),
            colorResource.getColor(R.color.white_smoke2),
        )
    }

    // What the dashboard's content (app.state2.DashboardContent) reads: the window width the
    // module list was built for, the list's strings and colours, and the load of the summaries that
    // follow the modules.
    var windowType: Any? = null
    val homeItemsProvider get() = dashboardItemsProvider

    /**
     * coroutineScope does not return until every child coroutine the lambda launches in it has
     * finished.
     */
    suspend fun loadModuleSummaries() = coroutineScope { RecommendationsCollectLambda(this@DashboardViewModel).invoke(this) }

    // The summaries under the names the recommendations' loader calls them by.
    suspend fun buildUnwantedMediaSummary() = loadUnwantedMediaItem()
    suspend fun buildIncompleteContactsSummary() = loadIncompleteContactsItem()
    suspend fun buildSimilarContactsSummary() = loadVelriTiaItem()
    suspend fun buildWhatsAppSummary() = loadWhatsappMediaItem()

    override fun onCleared() {
        val lock = wakeLock.lock
        // Released only when held, so clearing does nothing if the lock was never acquired or was
        // already released.
        if (lock != null && lock.isHeld) lock.release()
    }

    override fun createInitialState(): DashboardUiState {
        // Starts from DashboardUiState's default values.
        return DashboardUiState(
        )
    }
}
