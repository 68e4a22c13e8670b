package com.zalrozo.beam.share.presentation.transferring.sender

import welvevan.AdManager
import ads.AdRepository
import adstate.LoadState
import adtypes.AdRequestListener
import ad.AdType
import analytics.EventLogger
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import billing.storage.StorageSubscriptionManager
import app.dialogs2.ButtonStyle
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.beam.share.presentation.activity.BeamMainViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.transfer.common.model.TransferMode
import com.brabedor.datatransferapp.filesharing.R
import app.content.ContentMapper
import dispatch.Dispatcher
import engine.TransferSessionRepository
import app.datetime.ByteSizeFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.UiEvent
import app.types.PreferenceStore
import app.selection2.ContentRepository
import app.sender.ProgressDialogFactory
import app.sender.ProgressDialogProvider
import app.sender.SenderStateCollector
import app.sender.StartTransferFlow
import app.transfer6.PacketDataHolder
import app.transfer6.RepositoryHolder
import app.json.SupportHolder
import transfer.TransferStatus
import app.transferring.TransferState
import app.transferring.TransferringState

class SenderTransferVM(
    savedStateHandle: SavedStateHandle,
    internal val dataSenderRepo: RepositoryHolder,
    private val contentMapper: ContentMapper,
    internal val transferSessionRepository: ContentRepository,
    internal val engineTransferSessionRepository: TransferSessionRepository,
    private val stringResource: SupportHolder,
    internal val dispatchers: Dispatcher,
    internal val eventLogger: EventLogger,
    internal val dispatcher: Dispatcher,
    adRepository: AdRepository,
    val formatter: ByteSizeFormatter,
    private val purchaseStorage: StorageSubscriptionManager,
    private val dialogProvider: ProgressDialogProvider,
    private val packetDataHolder: PacketDataHolder,
    storage: PreferenceStore
) : BaseAdViewModel<TransferringState, UiEvent>(
    0,
    interstitialWelveVan = (adRepository as AdManager).adEvents(),
    welveVan = adRepository.rewardedAdEvents()
) {

    var disconnected: Boolean = false

    private val adManager: AdManager = adRepository as AdManager

    internal var local: Boolean = true

    /**
     * Read once when the view model is built. Later changes to the subscription storage are not
     * reflected.
     */
    public val totalBytes = purchaseStorage.getRemainingStorage()

    override fun createInitialState(): TransferringState {
        return initialUiState
    }

    /**
     * createInitialState returns this field, so it must be set before anything calls
     * createInitialState. Subclass properties are still unset while the base constructor runs.
     */
    private val initialUiState = TransferringState()

    val transferMode: TransferMode

    /**
     * transferMode must be assigned before the coroutines launch. With an immediate main
     * dispatcher they can run up to their first suspension right here.
     */
    init {
        BeamMainViewModel.initialize(storage)
        // A missing argument fails construction, so the screen cannot open without a transfer
        // mode.
        val args = savedStateHandle.get<SenderTransferScreenArgs>("senderTransferScreenArgs")
            ?: throw RuntimeException("'senderTransferScreenArgs' argument is mandatory, but was not present!")
        transferMode = args.transferMode
        viewModelScope.launch {
            SenderStateCollector(this@SenderTransferVM).collect()
        }
        startTransfer()
        eventLogger.logScreen("SenderTransfer")
    }

    private fun startTransfer() {
        viewModelScope.launch {
            StartTransferFlow(this@SenderTransferVM).invoke()
        }
    }

    /**
     * Drops the stored packet data, both selection cache entries and the engine session when the
     * view model is destroyed.
     */
    override fun onCleared() {
        packetDataHolder.clearStoredData()
        transferSessionRepository.cache.remove("SELECTED_CONTENT_KEY")
        transferSessionRepository.cache.remove("SELECTED_TEMP_CONTENT_CACHE_KEY")
        engineTransferSessionRepository.clear()
    }
}
