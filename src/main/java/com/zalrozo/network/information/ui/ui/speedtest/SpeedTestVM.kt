/*
 * Holds the speed test screen's state. It supplies the starting gauge and placeholder values,
 * starts network-state observation and the speed test as soon as it is created, and converts a
 * measured speed into a gauge fraction. Ad callbacks from the base class set the loading flag or
 * return the speed button to idle.
 */
package com.zalrozo.network.information.ui.ui.speedtest

import androidx.lifecycle.viewModelScope
import b9.AdRepository
import app.navigation.UiEvent
import c2.ColorUtils
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.brabedor.datatransferapp.filesharing.R
import welvevan.AdManager
import app.json.SupportHolder
import app.types.PreferenceStore
import gq.ComponentProvider
import app.netmonitor.NetworkInformationRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ads2.ColorResourceHolder
import app.ads2.LoadStatus
import app.ads2.ProgressIndicatorProvider
import app.ads2.ProgressIndicatorSegment
import app.ads2.SpeedTestState
import app.ads2.startSpeedTest
import welvevan.adConfig

/**
 * adRepository is cast to AdManager both for the base class config and for adManager, so any other
 * AdRepository implementation fails with ClassCastException at construction.
 */
class SpeedTestVM(
    networkInformation: NetworkInformationRepository,
    internal val stringResource: SupportHolder,
    progressIndicatorProvider: ColorResourceHolder,
    adRepository: AdRepository,
    private val storage: PreferenceStore,
) :BaseAdViewModel<SpeedTestState,UiEvent>(0, (adRepository as AdManager).adConfig(), null, 11){
    lateinit var speedTestTitle: String

    /**
     * The chosen speed test server's base URL (its upload URL without "upload.php"), once the server
     * lookup has named it.
     */
    internal var serverUrl: String? = null

    internal val networkInformation: ComponentProvider = networkInformation
    private val progressIndicatorProvider: ProgressIndicatorProvider = progressIndicatorProvider
    private val adManager: AdManager = adRepository as AdManager

    companion object {
        // Each entry of speedNumbers marks the end of one equally sized section of the gauge.
        @JvmStatic
        fun speedToProgress(vm: SpeedTestVM, speed: Double): Float {
            // Entries are parsed with toInt, so each must be a whole-number string or
            // NumberFormatException is thrown.
            val progressCaps = vm.uiState.value.speedNumbers.map { it.toInt() }
            val maxProgressSections = progressCaps.size
            // Stays at the section count when the speed exceeds every cap, which yields 1 below.
            var sectionIndexToProgress = maxProgressSections.toFloat()

            for (i in 0 until maxProgressSections) {
                if (speed.toInt() <= progressCaps[i]) {
                    // With caps 5, 10, 20, 50, 100, 200 and speed 15, the first cap not below 15
                    // is 20 at index 2, giving 15 / 20 - 1 + 2 = 1.75. The cap is picked by the
                    // truncated speed, so 10.5 matches 10 and gives 1.05.
                    sectionIndexToProgress = (speed / progressCaps[i] - 1 + i).toFloat()
                    // Speed 0 at index 0 gives 0 / 5 - 1 = -1, so negative results are clamped to
                    // 0.
                    sectionIndexToProgress = sectionIndexToProgress.coerceAtLeast(0f)
                    break
                }
            }
            // Worked results: 1.75 / 6 ≈ 0.29, 200 gives 5 / 6 ≈ 0.83, 300 gives 6 / 6 = 1, and 0
            // is raised from 0 to 0.0001.
            return (sectionIndexToProgress / vm.uiState.value.speedNumbers.size)
                .coerceIn(0.0001f, 1.0f)
        }
    }

    /**
     * Both coroutines live in viewModelScope and end when the view model is cleared. The speed
     * test is launched in its own coroutine, so init returns without waiting for it.
     */
    init {
        observeNetworkInformation()
        viewModelScope.launch {
            startSpeedTest(this@SpeedTestVM)
        }
    }

    fun observeNetworkInformation(){
        networkInformation.observeNetworkState().onEach {

        }.launchIn(viewModelScope)
    }

    override fun createInitialState(): SpeedTestState {
        val colorResolver = (progressIndicatorProvider as ColorResourceHolder).colorResource
        // All eight segments share the same fill and track colours; the first and last have
        // progress 0.5 and the six between them have 1.
        val segments = listOf(
            ProgressIndicatorSegment(
                progress = .5f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            ),
            ProgressIndicatorSegment(
                progress = 1f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            ),
            ProgressIndicatorSegment(
                progress = 1f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            ),
            ProgressIndicatorSegment(
                progress = 1f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            ),
            ProgressIndicatorSegment(
                progress = 1f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            ),
            ProgressIndicatorSegment(
                progress = 1f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            ),
            ProgressIndicatorSegment(
                progress = 1f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            ),
            ProgressIndicatorSegment(
                progress = 0.5f,
                color = colorResolver.resolveColor(R.color.picton_blue),
                ColorUtils(colorResolver.resolveColor(R.color.grey_e0))
            )
        )
        // totalSpeed 200.0 matches the last speedNumbers entry, and the text fields start as dash
        // placeholders.
        return SpeedTestState(
            trackSegments = segments,
            providerName = "--", location = "--", progress = 0f,
            currentSpeedValue = 0f, currentOperation = "",
            totalSpeed = 200.0, speedTestInProgress = false, speedNumbers =
                listOf("5", "10", "20", "50", "100", "200"), ping = "- ms", download =
                "- Mbps", upload = "- Mbps", network = "--", speedTestDuration = 10000,
            speedButtonState = LoadStatus.IDLE,
            isServerInformationAvailable = false, loading = false
        )
    }

    override fun onAdLoading() {
        updateState { copy(loading = true) }
    }

    override fun onAdFailed() {
        resetAdState()
        updateState { copy(speedButtonState = LoadStatus.IDLE) }
    }
}
