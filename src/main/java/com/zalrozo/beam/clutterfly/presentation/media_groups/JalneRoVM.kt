package com.zalrozo.beam.clutterfly.presentation.media_groups

import welvevan.AdManager
import welvevan.adState
import ad.AdModule
import ad.AdType
import adstate.LoadState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import core.AdRepository
import destinations.navArgs
import app.media.di.ServiceContainer
import dispatchers.Dispatcher
import app.datetime.ByteSizeFormatter
import intents.IntentBuilder
import net.valnelor.ImageHelper
import extensions.formatSize
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.EventLogger
import app.jalnero.CollectJalneRo
import app.jalnero.DialogEffectProvider
import app.jalnero.ComposeDestination
import app.jalnero.LoadMediaUris
import app.jalnero.HandleEventLambda
import model.MediaGroupsEvent
import jalnero.DialogType
import app.jalnero.JalneRoState
import app.media.ui.MediaState
import app.navigation.UiEvent
import app.effects.JalneRoEffects
import permission.PermissionGate
import app.ui.dialog.EasySelectionPopup
import app.types.PreferenceStore
import resources.StringResources
import app.navigation6.MediaTypeNavArgs
import app.jalnero.RefreshGroupsLambda
import medialist.MediaListAction
import screens.ScreenEvent

class JalneRoVM(
    savedStateHandle: SavedStateHandle,
    adRepository: AdRepository,
    internal val eventLogger: EventLogger,
    val popupProvider: EasySelectionPopup,
    val storage: PreferenceStore,
    val dispatcher: Dispatcher,
    internal val permissionManager: PermissionGate,
    val clutterFlyCore: ServiceContainer,
    internal val osVersionChecker: ImageHelper,
    internal val formatter: ByteSizeFormatter,
    val stringResource: StringResources,
    val intentBuilder: IntentBuilder,
) : BaseAdViewModel<JalneRoState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adState()
) {
    /**
     * This cast throws ClassCastException if the repository is not an AdManager. The superclass
     * call has already performed the same cast.
     */
    private val adManager = adRepository as AdManager

    val mediaType = navArgs(MediaTypeNavArgs::class.java, savedStateHandle).mediaType

    val mediasTmp = mutableStateListOf<MediaEntity>()
    val selectedMedias = mutableStateListOf<MediaEntity>()
    /**
     * -1 means no current position. Only this class can change it.
     */
    var mediaCurrentPosition = -1
        private set
    var uiState2: MediaState by mutableStateOf(MediaState())

    private var listMedia2: List<MediaEntity> = emptyList()
    private val initialState = JalneRoState("", true, false, false, false, false)

    fun onEvent(event: MediaGroupsEvent) {
        viewModelScope.launch(block = HandleEventLambda(event, this@JalneRoVM))
    }

    override fun createInitialState(): JalneRoState {
        return initialState
    }

    fun onCommand(
        event: DialogType,
    ) {
        viewModelScope.launch {
            DialogEffectProvider(event, this@JalneRoVM).invoke()
        }
    }

    private fun refreshJalneRo() {
        viewModelScope.launch {
            LoadMediaUris(this@JalneRoVM).invoke(this)
        }
    }

    // Shows the interstitial when it is ready, otherwise runs the pending action right away
    private fun showInterstitialAd() {
        adManager.countInterstitialEvent(AdModule.STORAGE)
        val action = { refreshJalneRo() }
        // The action is registered before the readiness check, so it is in place on both the
        // showAd path and the resetAdState path.
        pendingAction = action
        if (adManager.isAdReady(AdModule.STORAGE, AdType.INTERSTITIAL)) {
            emitAdState(LoadState.LOAD)
        } else {
            resetAdState()
        }
    }

    private var pendingLoad = false

    private var listAction = MediaListAction.NONE

    override fun onAdSubscribed() {
        if (isSelectionActive) {
            // The flag is cleared before launching. Repeated resets therefore start one refresh
            // per active selection, not one per reset.
            isSelectionActive = false
            // The group refresh runs on the io dispatcher, off the main thread.
            viewModelScope.launch(dispatcher.io) {
                RefreshGroupsLambda(this@JalneRoVM).invoke(this)
            }
        }
    }

    override fun onAdFailed() {
        updateState(ScreenEvent.MEDIA_GROUPS_AD_END)
        resetAdState()
    }

    override fun onAdLoading() {
        updateState(ScreenEvent.MEDIA_GROUPS_AD_START)
    }

    private var isSelectionActive = false
    val pendingRequests = mutableListOf<List<MediaEntity>>()
    /**
     * Guards updateSelection. Without it, concurrent toggles could read the same selectedSize and
     * lose a count.
     */
    private val pendingSelection = Mutex()

    private var tmpMedia: MediaEntity? = null

    /** The queued chunk of media that the delete under way removes (LoadMediaUris, RefreshGroupsLambda). */
    var visibleItems: List<MediaEntity> = emptyList()

    /** The dialog showing (HandleEventLambda reads it to tell what a dialog's answer means). */
    var sortMode = app.media.ui.DialogType.NONE
    /** The medium the viewer opens, and the delete dialog's check box. */
    var selectedMedia: MediaEntity? = null
    var deleteDialogChecked = false

    /** Sends the event that [event] builds to the screen, when it builds one. */
    fun navigate(event: () -> UiEvent?) {
        event()?.let { sendEvent { it } }
    }
    fun navigate(action: JalneRoVM.() -> UiEvent?) = navigate(event = { action(this) })

    /** Emits the UI event that [event] builds (an intent sender to launch, ...) for the screen. */
    fun emit(event: () -> Any) = sendEvent { event() as UiEvent }

    /** The screen's state, as the removal below Android R (RemoveMediaItems) reads and sets it. */
    fun getScreenState() = currentState
    fun setScreenState(state: JalneRoState) = updateState { state }

    /** Below Android R: a removal to put off once (RemoveMediaItems), and whether one was. */
    var deferDeletion = false
    var deletionDeferred = false

    /** The removal below Android R is over: with no queued chunk left it ends (finishChunks), else the next starts. */
    fun onNoGroupsLeft() = finishChunks(this)
    fun onGroupsLeft() = processNextChunk(this)

    /**
     * The names JalneRoEventHandler's actions use: the clicked group's position, the listed media,
     * the view model's media in groups (one hash's media together, as duplicates are found), the
     * list's state and the screen's, and where the screen goes next.
     */
    var focusedIndex: Int
        get() = mediaCurrentPosition
        set(value) { mediaCurrentPosition = value }
    val selectedItems get() = selectedMedias
    val mediaItems get() = mediasTmp.groupBy { it.pHashValue }.values.map { MediaGroup(it) }
    fun setUiState(state: MediaState) { uiState2 = state }
    fun getCurrentState() = currentState
    /** Idle is the screen's no-action event; a selected group shows here, as the screen lists [selectedMedias]. */
    fun emitRoute(route: routing.Routes) {
        if (route == routing.Routes.IDLE) onEvent(model.NoActionEvent)
    }
    class MediaGroup(val mediaList: List<MediaEntity>)

    /** The effects the screen acts on (below Android R: the storage permission's request). */
    val effects = kotlinx.coroutines.flow.MutableSharedFlow<JalneRoEffects>(extraBufferCapacity = 1)
    fun emit(effect: JalneRoEffects) = effects.tryEmit(effect)

    companion object {
        /** Starts the delete of the first queued chunk: the system's delete request, after the interstitial. */
        fun processNextChunk(vm: JalneRoVM) = vm.showInterstitialAd()

        /** Ends the delete with no chunk left (as LoadMediaUris does with no group left). */
        fun finishChunks(vm: JalneRoVM) {
            vm.viewModelScope.launch(block = ComposeDestination(vm))
        }
    }

    suspend fun updateSelection(
        selectedItem: Int,
        isSelected: Boolean,
    ) {
        pendingSelection.withLock {
            // isSelected is the item's state before the tap, so the stored flag flips to its
            // negation. selectedItem must be a valid index into selectedMedias, or this throws
            // IndexOutOfBoundsException.
            selectedMedias[selectedItem] = selectedMedias[selectedItem].copy(isSelected = !isSelected)

            // For example, with selectedSize 3, deselecting gives 2 and selecting gives 4.
            val currentCount = if (isSelected) uiState2.selectionCount - 1 else uiState2.selectionCount + 1

            // duplicate groups leave one item out of the full selection
            val listSize = if (mediaType is MediaType.DuplicateImages || mediaType is MediaType.DuplicateVideos) {
                selectedMedias.size - 1
            } else selectedMedias.size

            // For example, a duplicate group of 5 gives listSize 4. totalSelectedCheck becomes
            // true once currentCount reaches 4.
            val newTotalSelected = listSize == currentCount
            // This runs after the flip above, so the total already includes or excludes the
            // toggled item.
            val size = selectedMedias.filter { it.isSelected }.sumOf { it.size }
            val sizeFormat = formatter.formatSize(size)

            uiState2 = uiState2.copy(
                isSelectionModeEnabled = true,
                isAllMediaSelected = newTotalSelected,
                selectionCount = currentCount,
                selectedSize = sizeFormat,
            )
        }
    }

    init {
        // The group's title by its media type
        when (mediaType) {
            is MediaType.DuplicateVideos, is MediaType.DuplicateImages -> R.string.lb_duplicates
            is MediaType.SimilarImages -> R.string.lb_similar
            is MediaType.RelatedImages -> R.string.lb_related
            else -> null
        }?.let { uiState2 = uiState2.copy(title = stringResource.stringResource.getString(it)) }
        viewModelScope.launch {
            CollectJalneRo(this@JalneRoVM).invoke(this)
        }
    }
}
