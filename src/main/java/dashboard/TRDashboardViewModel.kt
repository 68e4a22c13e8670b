package dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvira.smartio.App
import com.zenvira.smartio.models.AdapterList
import com.zenvira.smartio.models.AddInfoDataModel
import core.TransferRepository
import z2.Logger

/**
 * The older version's receiving dashboard's state: what the receiving session ([repository])
 * reports, the screen's own flags, and its full-screen ads ([adProvider]).
 */
class TRDashboardViewModel(
    private val repository: TransferRepository,
    private val masterLog: Logger,
    val adProvider: AdProvider
) : ViewModel() {

    val appState: LiveData<App.PlaybackState> get() = repository.state
    val statusText: LiveData<String> get() = repository.code
    val titleText: LiveData<String> get() = repository.deviceName
    val smsPermission: LiveData<Boolean> get() = repository.smsPermission
    val adapterList: LiveData<AdapterList> get() = repository.items
    val speed: LiveData<Double> get() = repository.speed
    val connected: LiveData<Boolean> get() = repository.connected
    val counters: LiveData<Boolean> get() = repository.counters
    val transferComplete: LiveData<Boolean> get() = repository.complete
    val sessionEnd: LiveData<Boolean> get() = repository.sessionEnd
    val transferredBytes: LiveData<Long> get() = repository.bytes
    val disconnectEvent: LiveData<Boolean> get() = repository.disconnected
    val permissions: LiveData<Boolean> get() = repository.permissionRequest
    val addInfo: LiveData<AddInfoDataModel> get() = repository.addInfo

    val loading = MutableLiveData<Boolean>()
    val waitingVisible = MutableLiveData<Boolean>()
    val adRequest = MutableLiveData<AdType>()
    val adShowRequest = MutableLiveData<AdType>()
    val ready = MutableLiveData<Boolean>()

    private var adState: AdState? = null
    private var smsResponsePending = false
    private var smsRoleRequested = false
    private var whatsAppRestoreRequested = false
    private var lineRestoreRequested = false
    private var finishRequested = false
    private var completionShown = false
    private var disconnectHandled = false

    fun log(message: String) = masterLog.log(message)

    fun setSendSmsPermissionResponse(pending: Boolean) { smsResponsePending = pending }
    fun isSmsResponsePending() = smsResponsePending
    fun setSmsRoleRequested(requested: Boolean) { smsRoleRequested = requested }
    /** The answer to the sending phone's question whether this app may write its messages. */
    fun setSmsPermissionGranted(granted: Boolean) = repository.answerSmsPermission(granted)

    fun clearPermissionRequest() = repository.answerPermissions()
    fun onContactsPermissionGranted() = repository.onContactsPermissionGranted()
    fun getSelectedCapabilities(): List<String> = repository.selectedCapabilities

    fun setWhatsAppRestoreRequested(requested: Boolean) { whatsAppRestoreRequested = requested }
    fun isWhatsAppRestoreDone() = whatsAppRestoreRequested
    fun setLineRestoreRequested(requested: Boolean) { lineRestoreRequested = requested }
    fun isLineRestoreDone() = lineRestoreRequested
    fun setFinishRequested(requested: Boolean) { finishRequested = requested }
    fun isFinishRequested() = finishRequested
    fun setCompletionShown(shown: Boolean) { completionShown = shown }
    fun setDisconnectHandled(handled: Boolean) { disconnectHandled = handled }
    fun isDisconnectHandled() = disconnectHandled
    fun setWaitingVisible(visible: Boolean) { waitingVisible.value = visible }

    fun isTransferCompleted() = repository.complete.value == true
    fun getLastState(): App.PlaybackState = App.getInstance().state
    fun isPausedFlag() = repository.paused
    fun getElapsedMillis() = repository.elapsedMillis()
    fun getBytes() = repository.bytes.value ?: 0L
    fun getConnectedCount() = getBytes()
    fun getMemoKey() = repository.memoKey
    fun isResumeSupported() = repository.resumeSupported
    fun getResumeCapability(): CharSequence = repository.resumeCapability
    fun isResumeSaved() = repository.resumeSaved
    fun getSavedCapability() = repository.savedCapability
    fun updateCapability(capability: String, status: Int, notify: Boolean) = repository.updateCapability(capability, status, notify)
    fun refreshTransferStatus(capability: String, notify: Boolean) = repository.refreshStatus(capability, notify)
    fun disconnect() = repository.disconnect()
    fun endSession() = repository.endSession()

    fun isAdEnabled() = adProvider.isEnabled()
    fun isRestoreEnabled() = z2.FeatureFlags.isEnabled()
    fun loadAds() { ready.value = true }
    fun setAdState(state: AdState) { adState = state }
    fun cancelAdRequest() { adState = null }
    fun sendAdEvent(event: AdEvent) = log("ad $event, state $adState")
    fun sendBannerEvent(event: BannerEvent) = log("banner $event")
}

class TRDashboardViewModelFactory(
    private val repository: TransferRepository,
    private val masterLog: Logger,
    private val adProvider: AdProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TRDashboardViewModel(repository, masterLog, adProvider) as T
}
