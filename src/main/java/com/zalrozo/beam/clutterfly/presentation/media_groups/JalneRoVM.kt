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
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import core.AdRepository
import destinations.navArgs
import app.media.di.ServiceContainer
import dispatchers.Dispatcher
import app.datetime.ByteSizeFormatter
import intents.IntentBuilder
import net.valnelor.ImageHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.EventLogger
import app.jalnero.CollectJalneRo
import app.jalnero.JalneRoState
import app.media.ui.MediaListEvent
import app.media.ui.MediaState
import app.navigation.UiEvent
import permission.PermissionGate
import app.ui.dialog.EasySelectionPopup
import app.types.PreferenceStore
import resources.StringResources
import app.navigation6.MediaTypeNavArgs

class JalneRoVM(
    savedStateHandle: SavedStateHandle,
    adRepository: AdRepository,
    private val eventLogger: EventLogger,
    val popupProvider: EasySelectionPopup,
    private val storage: PreferenceStore,
    private val dispatcher: Dispatcher,
    internal val permissionManager: PermissionGate,
    val clutterFlyCore: ServiceContainer,
    private val osVersionChecker: ImageHelper,
    private val formatter: ByteSizeFormatter,
    private val stringResource: StringResources,
    private val intentBuilder: IntentBuilder,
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
    private val selectedMedias = mutableStateListOf<MediaEntity>()
    /**
     * -1 means no current position. Only this class can change it.
     */
    var mediaCurrentPosition = -1
        private set
    var uiState2: MediaState by mutableStateOf(MediaState())

    private var listMedia2: List<MediaEntity> = emptyList()
    private val initialState = JalneRoState("", true, false, false, false, false)

    override fun createInitialState(): JalneRoState {
        return initialState
    }

    private var pendingLoad = false

    private var isSelectionActive = false
    private val pendingRequests = mutableListOf<MediaEntity>()
    /**
     * Guards updateSelection. Without it, concurrent toggles could read the same selectedSize and
     * lose a count.
     */
    private val pendingSelection = Mutex()

    private var tmpMedia: MediaEntity? = null

    init {
        viewModelScope.launch {
            CollectJalneRo(this@JalneRoVM).invoke(this)
        }
    }
}
