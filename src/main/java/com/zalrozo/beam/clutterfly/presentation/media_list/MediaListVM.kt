package com.zalrozo.beam.clutterfly.presentation.media_list

import adsdata.DefaultAdRepository
import advertising.AdRepository
import analytics.AnalyticsEventLogger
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
import lists.ItemList
import app.media.ui.DialogType
import app.media.ui.MediaListEvent
import app.media.ui.MediaState
import app.media.ui.MediaUriLoader
import app.navigation6.MediaTypeArgs
import permission.PermissionGate
import app.ui.dialog.EasySelectionPopup
import popup.PopupProvider
import app.types.PreferenceStore
import app.media.di.ServiceContainer
import app.json.SupportHolder
import welvevan.adState

/**
 * One media list screen; its media type comes from the navigation route, and loading starts during
 * construction.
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

    val eventLogger: AnalyticsEventLogger = eventLogger
    /**
     * adRepository must be a DefaultAdRepository, since this cast and the one in the super call
     * throw ClassCastException otherwise.
     */
    val adRepository: DefaultAdRepository = adRepository as DefaultAdRepository
    val dispatcher: Dispatcher = dispatcher
    val popupProvider: PopupProvider = popupProvider
    val formatter: ValueFormatter = formatter

    /**
     * Throws if the saved route is not a MediaTypeArgs.
     */
    val mediaType: MediaType =
        destinations.navArgs(app.navigation6.MediaTypeNavArgs::class.java, savedStateHandle).mediaType

    val mediaItems = ItemList<Any?>()
    /**
     * Same instance as mediaItems, not a copy, so writes through either name are seen by both.
     */
    val items = mediaItems
    var mediaList: List<Any> = emptyList()

    var dialogType: DialogType = DialogType.NONE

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

    }

    val pendingItems = ArrayList<List<MediaEntity>>()

    /**
     * Must stay after the property initializers, because Kotlin runs them in textual order. That
     * way lock and pendingItems already exist when the loader receives this.
     */
    init {
        // Starts loading the media for the requested type
        CoroutineLauncher.launch(
            scope = ViewModelScopes.scopeOf(this),
            block = { MediaUriLoader(this@MediaListVM)() },
        )
    }
}
