/*
 * Backs a media list screen for one media type, which it reads from the navigation arguments. On
 * creation it launches MediaUriLoader and MediaTitleUpdater. Afterwards it serves UI events,
 * selection toggles, deletion and interstitial ads. The work is done by outside callables such as
 * MediaUriLoader, MediaListLoader and actionHandlerCoroutine, each given this view model and
 * launched in its scope, so they can reach its public fields. mediaItems (also reachable as items)
 * holds the shown rows, mediaList holds the chunk under way and pendingItems holds the queued
 * chunks; startDeletion removes the current chunk and calls MediaUriLoader again.
 */
package com.zalrozo.beam.clutterfly.presentation.media_list

import adsdata.DefaultAdRepository
import advertising.AdRepository
import analytics.AnalyticsEventLogger
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import common.EventLogger
import common.ViewModelScopes
import dispatching.Dispatcher
import app.navigation.UiEvent
import format.ValueFormatter
import app.datetime.ByteSizeFormatter
import intents.ContentSlot
import net.valnelor.AndroidImageHelper
import launching.CoroutineLauncher
import app.media.ui.DialogType
import app.media.ui.MediaListEvent
import app.media.ui.MediaState
import kotlinx.coroutines.flow.StateFlow
import app.media.ui.MediaUriLoader
import app.navigation6.MediaTypeArgs
import permission.PermissionGate
import app.ui.dialog.EasySelectionPopup
import popup.PopupProvider
import app.types.PreferenceStore
import app.media.di.ServiceContainer
import app.json.SupportHolder
import welvevan.adState
import app.media.ui.UpdateSelectionStateLambda
import app.media.ui.actionHandlerCoroutine
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import ad.AdModule
import ad.AdType
import adstate.LoadState
import app.media.ui.MediaListDialogAction
import app.media.ui.MediaListLoader
import app.media.ui.MediaTitleUpdater
import app.media.ui.updateEmptyStateCoroutine
import app.permissions.PermissionManager
import navigation.StateUpdates
import requests.MediaRequest
import sections.MediaSections

/**
 * Both the super call and the adRepository property cast the repository to DefaultAdRepository, so
 * any other AdRepository makes construction throw ClassCastException.
 */
class MediaListVM(
    savedStateHandle: SavedStateHandle,
    adRepository: AdRepository,
    eventLogger: AnalyticsEventLogger,
    popupProvider: EasySelectionPopup,
    val storage: PreferenceStore,
    dispatcher: common.DispatcherProvider,
    permissionManager: PermissionGate,
    val clutterFlyCore: ServiceContainer,
    val osVersionChecker: AndroidImageHelper,
    formatter: ByteSizeFormatter,
    val stringResource: SupportHolder,
    val intentBuilder: ContentSlot,
) : BaseAdViewModel<MediaState, UiEvent>(0, (adRepository as DefaultAdRepository).adState()) {

    /**
     * This and the next properties re-expose constructor arguments under other types; apart from
     * adRepository each assignment compiles without a cast, so each parameter's type is a subtype
     * of its property's type.
     */
    val eventLogger: AnalyticsEventLogger = eventLogger
    val adRepository: DefaultAdRepository = adRepository as DefaultAdRepository
    val dispatcher: Dispatcher = dispatcher
    val popupProvider: PopupProvider = popupProvider
    val formatter: ValueFormatter = formatter
    val permissionManager: PermissionManager = permissionManager

    var mediaSections = MediaSections(emptyList(), emptyList())

    var pendingRequest: MediaRequest? = null

    /**
     * Read once at construction from the navigation arguments in savedStateHandle; as a val it
     * never changes, and currentMedia returns it.
     */
    val mediaType: MediaType =
        destinations.navArgs(app.navigation6.MediaTypeNavArgs::class.java, savedStateHandle).mediaType

    /**
     * Rows the screen shows, typed Any? so rows other than MediaEntity can sit among them, which
     * is why selectionState filters by type; as a SnapshotStateList, writes such as
     * setItemSelected's row replacement are seen by snapshot readers.
     */
    val mediaItems = SnapshotStateList<Any?>()
    /**
     * The same list object as mediaItems, not a copy, so writes through either name are seen
     * through both.
     */
    val items = mediaItems
    /**
     * The chunk under way; startDeletion reads it as a list of MediaEntity, deletes it and drops
     * it from pendingItems.
     */
    var mediaList: List<Any> = emptyList()

    var dialogType: DialogType = DialogType.NONE

    /** Logs [event] under its name (MediaListAnalyticsEvent). */
    fun logEvent(event: analytics.MediaListAnalyticsEvent) = eventLogger.logEvent(event.name.lowercase())

    /**
     * Each event gets its own coroutine in this view model's scope, so onEvent returns at once
     * while actionHandlerCoroutine does the handling.
     */
    fun onEvent(event: MediaListEvent) {
        CoroutineLauncher.launch(
            scope = ViewModelScopes.scopeOf(this),
            block = { actionHandlerCoroutine(event, this@MediaListVM) },
        )
    }

    val initialState = MediaState()

    override fun createInitialState(): MediaState = initialState

    var loadingFlag = false
    var pendingReload = false
    var selectedMedia: MediaEntity? = null

    companion object {
        @JvmStatic
        fun refresh(vm: MediaListVM) {
            CoroutineLauncher.launch(
                scope = ViewModelScopes.scopeOf(vm),
                block = { MediaUriLoader(vm)() },
            )
        }

        @JvmStatic
        fun loadMediaAsync(vm: MediaListVM) {
            // dispatcher is cast to EventLogger to reach backgroundDispatcher, so it must
            // implement that type or the launch throws ClassCastException.
            CoroutineLauncher.launch(
                scope = ViewModelScopes.scopeOf(vm),
                context = (vm.dispatcher as EventLogger).backgroundDispatcher,
                block = { MediaListLoader(vm)() },
            )
        }


        /**
         * Counts an interstitial event for the storage module and stores the dialog action as
         * pendingAction before checking readiness, so the action is in place whichever branch
         * runs: a ready interstitial emits LOAD, otherwise the ad state is reset.
         */
        @JvmStatic
        fun showInterstitialOrLoad(vm: MediaListVM) {
            vm.adRepository.countInterstitialEvent(AdModule.STORAGE)
            vm.pendingAction = { MediaListDialogAction(vm, 3)() }
            if (vm.adRepository.isAdReady(AdModule.STORAGE, AdType.INTERSTITIAL)) {
                vm.emitAdState(LoadState.LOAD)
            } else {
                vm.resetAdState()
            }
        }

    }

    /**
     * Chunks still queued; startDeletion removes the current one with ArrayList.remove(Object),
     * which drops the first element-wise equal list and changes nothing when none matches.
     */
    val pendingItems = ArrayList<List<MediaEntity>>()

    /**
     * Marks the failure in the screen state, then resets the ad state, as showInterstitialOrLoad
     * does when no interstitial is ready.
     */
    override fun onAdFailed() {
        updateState(StateUpdates.AD_FAILED)
        resetAdState()
    }

    override fun onAdLoading() {
        updateState(StateUpdates.AD_LOADING)
    }

    override fun onAdSubscribed() {
        // The flag is cleared before the launch, so each setting of pendingReload starts
        // updateEmptyStateCoroutine at most once however often subscription happens.
        if (pendingReload) {
            pendingReload = false
            CoroutineLauncher.launch(
                scope = ViewModelScopes.scopeOf(this),
                context = (dispatcher as EventLogger).backgroundDispatcher,
                block = { updateEmptyStateCoroutine(this@MediaListVM) },
            )
        }
    }

    /**
     * selected is the row's current state: the row flips to !selected and the count moves the
     * other way, e.g. count 3 with selected true gives an unselected row and count 2; holding lock
     * stops two calls from reading the same count.
     */
    suspend fun setItemSelected(position: Int, selected: Boolean) {
        // Serializes selection changes on mediaItems and the selection count
        lock.lock(null)
        try {
            // position must index a MediaEntity row, otherwise the cast throws; the finally block
            // still releases lock.
            val item = mediaItems[position] as MediaEntity
            // A copy replaces the row instead of mutating it, so the SnapshotStateList records a
            // write.
            mediaItems[position] = item.copy(isSelected = !selected)
            // The count is held in an IntRef so UpdateSelectionStateLambda receives the adjusted
            // value.
            val count = Ref.IntRef()
            count.element = currentState.selectionCount
            if (selected) {
                count.element--
            } else {
                count.element++
            }
            updateState(UpdateSelectionStateLambda(count, this))
        } finally {
            lock.unlock(null)
        }
    }


    /**
     * Set at construction before init runs, because property initializers and init blocks execute
     * in source order; setItemSelected suspends on it rather than blocking a thread.
     */
    val lock: Mutex = Mutex()

    /** The group that the list shows (its route's media type). */
    val currentMedia: MediaType? get() = mediaType

    /**
     * Exposes the base view model's state flow.
     */
    fun uiState(): StateFlow<MediaState> = state

    /** The media that are selected. */
    fun selectionState(): List<MediaEntity> = items.filterIsInstance<MediaEntity>().filter { it.isSelected }

    /** Back on the list: the screen closes (CloseEvent). */
    fun onBack() = launchAction { app.navigation.CloseEvent }

    /** Sends the navigation event that [route] builds to the screen (below Android R, the storage permission's screen). */
    fun navigate(route: () -> Any?) = launchAction { route() as UiEvent }

    /**
     * The system's accepted delete request (ActionEvents.cancelAction, activityResultHandler): the
     * chunk under way (mediaList, MediaUriLoader) leaves the queue and the media database on the io
     * dispatcher (ServiceContainer.uploadMedia, as the media group's RefreshGroupsLambda does); then
     * MediaUriLoader asks for the next chunk's delete, or with none left reloads the list.
     */
    fun startDeletion() {
        @Suppress("UNCHECKED_CAST")
        val chunk = mediaList as List<MediaEntity>
        pendingItems.remove(chunk)
        // pendingItems is shortened before this launch, on the calling thread, so MediaUriLoader
        // sees the shorter queue; the delete and reload run on the io dispatcher.
        viewModelScope.launch(dispatcher.io) {
            clutterFlyCore.uploadMedia(chunk)
            // Selection is cleared after the delete returns and before the next load, so the next
            // chunk starts with nothing selected.
            updateState { copy(isSelectionModeEnabled = false, isAllMediaSelected = false, selectionCount = 0, selectedSize = null) }
            MediaUriLoader(this@MediaListVM)()
        }
    }

    /**
     * Declared last, so every property above is initialized before the loaders start; neither
     * launch waits for the other.
     */
    init {
        // Starts loading the media for the requested type
        CoroutineLauncher.launch(
            scope = ViewModelScopes.scopeOf(this),
            block = { MediaUriLoader(this@MediaListVM)() },
        )
        // Sets the group's title (and the image analysis flag, read from the settings store)
        CoroutineLauncher.launch(
            scope = ViewModelScopes.scopeOf(this),
            block = { MediaTitleUpdater(this@MediaListVM)() },
        )
    }
}
