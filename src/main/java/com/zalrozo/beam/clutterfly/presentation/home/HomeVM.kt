package com.zalrozo.beam.clutterfly.presentation.home

import welvevan.AdManager
import ad.AdModule
import ad.AdType
import adstate.LoadState
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import core.AdRepository
import app.media.di.ServiceContainer
import dispatchers.Dispatcher
import app.experiments.ExperimentStore
import extensions.isItemSelectable
import belnoza.FeatureModule
import feature.usage.FirstTimeUsageChecker
import app.home2.HomeActionHandler
import app.home2.HomeFlowCollector
import app.home2.HomeModuleSelectionCollector
import app.home2.MediaPermissionRequired
import homescreen.HomeItemEntity
import homescreen.HomeSelectionState
import app.navigation6.HomeDestination
import app.home2.HomeScreenProvider
import app.home2.HomeUiState
import app.home2.PermissionSettingsEvent
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import android.app.Activity
import androidx.navigation.NavController
import app.home2.HomeCollectLauncher
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.NavResult
import home.HomeOrigin
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.EventLogger
import app.navigation.CloseEvent
import app.navigation.UiEvent
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import homescreen.HomeUiEvents
import permission.PermissionGate
import app.types.PreferenceStore
import app.media7.MediaRepository
import app.ui3.WindowSizeClass
import welvevan.adState

class HomeVM(
    // injects
    val clutterFlyCore: ServiceContainer,
    val permissionManager: PermissionGate,
    val eventLogger: EventLogger,
    val homeItemsProvider: HomeScreenProvider,
    val storageRepo: MediaRepository,
    adRepository: AdRepository,
    val dispatcher: Dispatcher,
    val experiments: ExperimentStore,
    appFeatureUsageChecker: FirstTimeUsageChecker,
    val storage: PreferenceStore,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel<HomeUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adState()
) {
    /**
     * This cast throws ClassCastException if the repository is not an AdManager. The superclass
     * call above already performs the same cast.
     */
    private val adManager = adRepository as AdManager

    // The home content shows once the first scan is in (HomeInitSuspend, which first takes the
    // WhatsApp or similar start's route); HomeUiState()'s default shows it at once.
    private val _state = HomeUiState(0, true, true, true, false, false, false)

    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var windowSizeClass: WindowSizeClass

    override fun createInitialState() = _state

    val itemsState = mutableStateOf(emptyList<HomeItemEntity>())

    /**
     * The starting selection comes from the destination's navigation arguments. It is mutable so
     * later actions can replace it.
     */
    var homeItemsSelection: HomeSelectionState = HomeDestination.fromSavedState(savedStateHandle).navigationType

    /** Which screen the home opens on (HomeInitSuspend): the selection, which the home screen sets too. */
    var preferences: PermissionSettingsEvent
        get() = homeItemsSelection
        set(value) { homeItemsSelection = value }

    override fun onAdDisplayed() {
        resetAdState()
    }

    override fun onAdSubscribed() {
        // A new load is requested only when the STORAGE interstitial reports ready. Otherwise a
        // reset queues nothing.
        if (adManager.isAdReady(AdModule.STORAGE, AdType.INTERSTITIAL)) {
            emitAdState(LoadState.LOAD)
        }
    }


    init {
        adManager.countInterstitialEvent(AdModule.STORAGE)
        appFeatureUsageChecker.isItemSelectable(FeatureModule.STORAGE)
        // launchAction takes a non-suspending function, so this only defers reloadItems.
        // reloadItems then starts its own coroutine and returns at once.
        launchAction(function = { reloadItems() })

        // This mirrors provider items into Compose state. The collection ends with viewModelScope.
        homeItemsProvider.items.asStateFlow()
            .onEach { itemsState.value = it }
            .launchIn(this.viewModelScope)
        // The scan's analyzing flags and the intro, which the scan's steps write into the
        // provider's state (HomeFlagCollector), reach the screen's state; mask 0x61 keeps the rest.
        homeItemsProvider.state
            .onEach { s -> updateState { HomeUiState.`copy$default`(this, 0, s.isAnalyzingInProgress, s.isImageAnalyzingInProgress, s.isVideoAnalyzingInProgress, s.showScreenIntro, false, false, 0x61) } }
            .launchIn(this.viewModelScope)
    }

    fun launchAction(function: () -> Unit) {
        viewModelScope.launch {
            function()
        }
    }

    /** Sends the navigation event that [route] builds to the screen (the media permission's request, PermissionGate). */
    fun navigate(route: () -> Any?) = sendEvent { route() as UiEvent }

    fun reloadItems() {
        viewModelScope.launch {
            HomeFlowCollector(this@HomeVM).collect()
        }
    }

    fun handleEvent(homeUiEvents: HomeUiEvents) {
        viewModelScope.launch {
            // Each event gets its own coroutine and a fresh handler. Handlers that suspend can
            // interleave, and none share per-event state.
            HomeActionHandler(this@HomeVM).invoke(homeUiEvents)
        }
    }

    /** [handleEvent] under the name the home's steps send their events by. */
    fun onEvent(event: HomeUiEvents) = handleEvent(event)

    /** The ad settings the home's events read: the ad repository. */
    val adConfig: AdManager get() = adManager

    /** Opens a media group's screen, logged as its module's selection (HomeModuleSelectionCollector). */
    fun openMediaType(mediaType: MediaType) {
        viewModelScope.launch { HomeModuleSelectionCollector(MediaPermissionRequired(mediaType), this@HomeVM).collect() }
    }

    /** The home's action: with the media permission the items reload, else its request opens (the home's PermissionGate). */
    fun onActionGranted() {
        viewModelScope.launch { app.home2.PermissionGate(this@HomeVM, ::reloadItems).check() }
    }

    fun close() = sendEvent { CloseEvent }

    /** Shows the home's content, as the first scan does (HomeInitSuspend). */
    fun openStorage() = updateState { HomeUiState.`copy$default`(this, 0, false, false, false, false, true, false, 0x5F) }

    /** Runs the action that waited on the interstitial (none shows). */
    fun runPendingAction() = resetAdState()

    /** The permission popup's answer (PermissionGate's route): granted, the items reload. */
    fun onNavResult(result: NavResult<Boolean>) {
        if (result is NavResult.Value && result.value) reloadItems()
    }

    /** One Unit each time the storage interstitial is to show (handleHomeEvent's DISPLAY). */
    val adEvents: Flow<Unit> get() = uiStateFlow.filter { it == LoadState.DISPLAY }.map { }

    /** The window's width class, which the home list's labels follow, and the screen the home opens on. */
    fun onWindowChanged(window: WindowSize, origin: HomeOrigin) {
        windowSizeClass = window.width
        preferences = origin
    }

    /** Follows the home's navigation events (HomeCollectLauncher) until the screen leaves. */
    suspend fun observeNavigation(activity: Activity, navigator: NavController) =
        HomeCollectLauncher(activity, navigator, this).collect()

    fun onBackPressed() = close()

    /** The loading dialog dismissed with back: the home closes. */
    fun onDialogDismissed() = close()

    companion object {
        // Android 13+ asks for the granular media permission instead of storage access
        @JvmField
        val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionType.READ_PICTURES_VIDEOS
        } else PermissionType.READ_STORAGE
    }
}
