/*
 * Sets up the target side of a connection. On creation it logs the screen and launches
 * startObserving, and handleEvent launches each UI event as processEvent in viewModelScope.
 * loadQrBitmap checks whether the active transport is Wi-Fi and records the network type. It then
 * builds QR data from the Wi-Fi name (or null) and a device id, renders the bitmap off the main
 * dispatcher and writes it into state. The DefaultLifecycleObserver callbacks are all empty.
 */
package com.zalrozo.beam.clone.presentation.connection.target

import activation.ConnectionActivationCodeProvider
import analytics.EventLogger
import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import capability.CapabilityInteractor
import com.zalrozo.beam.clone.presentation.base.BaseViewModel
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import connectivity.NetworkStatusHelper
import device.DeviceInfoProvider
import dispatch.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkHelper
import networktype.NetworkType
import receiver.DataReceiverRepository
import resources.ColorResource
import targeteffect.TargetEffect
import targetscreen.DialogProvider
import targetscreen.TargetEvent
import targetscreen.TargetUiState
import transfer.PacketDataHolder

class TargetViewModel(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val networkHelper: NetworkHelper,
    private val connectionActivationCode: ConnectionActivationCodeProvider,
    private val timeEstimationRepo: NetworkHelper,
    private val dataReceiverRepo: DataReceiverRepository,
    private val packetDataHolder: PacketDataHolder,
    private val networkStatusHelper: NetworkStatusHelper,
    private val dispatcher: DispatcherProvider,
    private val dialogProvider: DialogProvider,
    private val colorResource: ColorResource,
    private val capabilityInteractor: CapabilityInteractor,
    eventLogger: EventLogger,
) : BaseViewModel<TargetUiState, TargetEffect>(), DefaultLifecycleObserver {
    private var collectJob: Job? = null
    private var timeEstimation: TimeEstimationResponse? = null
    private var deviceName: String? = null
    private var networkType: NetworkType? = null
    private var previousNetworkType: NetworkType? = null

     /**
      * Every field starts empty or null; the QR bitmap is filled in later through updateState in
      * loadQrBitmap.
      */
     override val initialState: TargetUiState =
        TargetUiState("", null, "", null, false, null)

    init {
        eventLogger.logScreen("TargetScreen")
        viewModelScope.launch { startObserving(this@TargetViewModel) }
    }

    /**
     * Each override is empty, so observing a lifecycle with this view model triggers nothing
     * through these callbacks.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    private suspend fun loadQrBitmap() {
        // Transport type 1 is Wi-Fi; only then is the network name put into the QR data
        val qrWifiName = if (networkStatusHelper.hasTransport(1)) {
            // networkType is set as a side effect of choosing the name and keeps the last value
            // read; without Wi-Fi the QR data gets a null name.
            networkType = NetworkType.WIFI
            networkHelper.currentWifiName()
        } else {
            networkType = NetworkType.CELLULAR
            null
        }

        val deviceId = 1
        val senderQrData = connectionActivationCode.buildQrData(qrWifiName, deviceId.toString())
        // Suspends until the bitmap is ready, so state changes only after rendering finishes; an
        // exception from rendering propagates to the caller and leaves state untouched.
        val bitmap = fetchQrBitmap(senderQrData)
        updateState { copy(qrBitmap = bitmap) }
    }

    /**
     * withContext runs generateQrBitmap on the background dispatcher and returns its result in the
     * caller's context.
     */
    private suspend fun fetchQrBitmap(s: String?): Bitmap = withContext(dispatcher.background) {
        generateQrBitmap(s)
    }

    /**
     * Each event starts its own coroutine, so a slow event does not hold back the next one, and
     * their completions can interleave.
     */
    fun handleEvent(event: TargetEvent) { viewModelScope.launch {
        processEvent(event, this@TargetViewModel) } }

    companion object{

        fun TargetViewModel.refresh() { viewModelScope.launch { refreshNetwork(this@refresh) }}
    }

}
