/*
 * Holds a table of small state transforms and mappers behind one function type, chosen by an index
 * fixed at construction. invoke casts its argument to the type that index expects, then either
 * hands it to a typed helper or computes the result inline. An argument of the wrong type throws
 * ClassCastException. The typed helpers switch on the same index, so each helper's branches only
 * matter for the indices that invoke sends to it.
 */
package app.feedback

import ad.AdInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.apk.ApkFileHolder
import app.connection.BeamConnectionUiState
import app.connection.BeamConnectionUiState2
import app.pairing.ReceiverConnectionUiState
import app.pairing.SenderConnectionUiState
import app.transfersettings.TransferSettingsUiState
import app.ui.layout.SpanPacking
import app.ui.lazy.ItemSpan
import app.ui.lazy.LazyItemScopeImpl
import java.io.File

/** Shared state updaters and mappers; [index] selects which one this instance applies. */
class UiStateUpdater2(private val index: Int) : (Any?) -> Any? {

    /**
     * invoke sends indices 8 to 16 here. Indices 9, 12 and 16 (through else) set isLoading to
     * true, and the rest set it to false.
     */
    fun updateSettingsState(state: TransferSettingsUiState): TransferSettingsUiState =
        when (index) {
            8 -> state.copy(isLoading = false)
            9 -> state.copy(isLoading = true)
            10 -> state.copy(isLoading = false)
            11 -> state.copy(isLoading = false)
            12 -> state.copy(isLoading = true)
            13 -> state.copy(isLoading = false)
            14 -> state.copy(isLoading = false)
            15 -> state.copy(isLoading = false)
            else -> state.copy(isLoading = true)
        }

    /**
     * Reached for 23 and 24. Index 23 sets isLoading, and 24 hides the retry option through else.
     */
    fun updateConnectionState(state: BeamConnectionUiState): BeamConnectionUiState =
        when (index) {
            23 -> state.copy(isLoading = true)
            else -> state.copy(isRetryVisible = false)
        }

    /**
     * Reached for 25 to 29. Indices 25 and 29 clear errorMessage, 26 sets isLoading, 27 clears
     * isConnecting and 28 marks camera permission as granted.
     */
    fun updatePairingState(state: BeamConnectionUiState2): BeamConnectionUiState2 =
        when (index) {
            25 -> state.copy(errorMessage = "")
            26 -> state.copy(isLoading = true)
            27 -> state.copy(isConnecting = false)
            28 -> state.copy(hasCameraPermission = true)
            else -> state.copy(errorMessage = "")
        }

    /**
     * The argument is not read, so the result depends only on the index. For example, 19 gives
     * 2000, 20 gives -2000, 21 gives -1000 and 22 falls through to 2500.
     */
    fun offsetFor(value: Int): Int =
        when (index) {
            19 -> 2000
            20 -> -2000
            21 -> -1000
            else -> 2500
        }

    /**
     * Builds a fresh state without reading the incoming one. Index 2 sets both flags to true, and
     * 3 sets both to false.
     */
    fun updateReceiverState(state: ReceiverConnectionUiState): ReceiverConnectionUiState =
        when (index) {
            2 -> ReceiverConnectionUiState(true, true)
            else -> ReceiverConnectionUiState(false, false)
        }

    /**
     * The incoming state is not read. Index 4 gives (true, true), 5 gives (false, true) and 6
     * gives (false, false).
     */
    fun updateSenderState(state: SenderConnectionUiState): SenderConnectionUiState =
        when (index) {
            4 -> SenderConnectionUiState(true, true)
            5 -> SenderConnectionUiState(false, true)
            else -> SenderConnectionUiState(false, false)
        }

    override fun invoke(value: Any?): Any? =
        when (index) {
            // Ends a feedback request by turning loading off and dropping any stored result.
            // FeedbackLambda applies this entry through updater0.
            0 -> (value as FeedbackUiState).copy(loading = false, result = null)
            1 -> {
                // Joins the format key, network key, id and placement key with colons, in that
                // order.
                val ad = value as AdInfo
                "${ad.format.key}:${ad.network.key}:${ad.id}:${ad.placement.key}"
            }
            2 -> updateReceiverState(value as ReceiverConnectionUiState)
            3 -> updateReceiverState(value as ReceiverConnectionUiState)
            4 -> updateSenderState(value as SenderConnectionUiState)
            5 -> updateSenderState(value as SenderConnectionUiState)
            6 -> updateSenderState(value as SenderConnectionUiState)
            // Index 7 maps every input to null without reading it.
            7 -> null
            8 -> updateSettingsState(value as TransferSettingsUiState)
            9 -> updateSettingsState(value as TransferSettingsUiState)
            10 -> updateSettingsState(value as TransferSettingsUiState)
            11 -> updateSettingsState(value as TransferSettingsUiState)
            12 -> updateSettingsState(value as TransferSettingsUiState)
            13 -> updateSettingsState(value as TransferSettingsUiState)
            14 -> updateSettingsState(value as TransferSettingsUiState)
            15 -> updateSettingsState(value as TransferSettingsUiState)
            16 -> updateSettingsState(value as TransferSettingsUiState)
            17 -> {
                // Only regular files are wrapped. Directories and paths that do not exist give
                // null.
                val file = value as File
                if (file.isFile) ApkFileHolder(file) else null
            }
            18 -> {
                val scope = value as LazyGridItemSpanScope
                // Any other LazyGridItemSpanScope implementation throws here; the span uses the shared
                // maxLineSpan, not the scope.
                scope as LazyItemScopeImpl
                ItemSpan(SpanPacking.pack(LazyItemScopeImpl.maxLineSpan))
            }
            19 -> offsetFor((value as Number).toInt())
            20 -> offsetFor((value as Number).toInt())
            21 -> offsetFor((value as Number).toInt())
            22 -> offsetFor((value as Number).toInt())
            23 -> updateConnectionState(value as BeamConnectionUiState)
            24 -> updateConnectionState(value as BeamConnectionUiState)
            25 -> updatePairingState(value as BeamConnectionUiState2)
            26 -> updatePairingState(value as BeamConnectionUiState2)
            27 -> updatePairingState(value as BeamConnectionUiState2)
            28 -> updatePairingState(value as BeamConnectionUiState2)
            else -> updatePairingState(value as BeamConnectionUiState2)
        }

    /**
     * Shared instances, one for each index from 0 to 29. Callers such as FeedbackLambda use these
     * rather than building new ones.
     */
    companion object {
        val updater0 = UiStateUpdater2(0)
        val updater1 = UiStateUpdater2(1)
        val updater2 = UiStateUpdater2(2)
        val updater3 = UiStateUpdater2(3)
        val updater4 = UiStateUpdater2(4)
        val updater5 = UiStateUpdater2(5)
        val updater6 = UiStateUpdater2(6)
        val updater7 = UiStateUpdater2(7)
        val updater8 = UiStateUpdater2(8)
        val updater9 = UiStateUpdater2(9)
        val updater10 = UiStateUpdater2(10)
        val updater11 = UiStateUpdater2(11)
        val updater12 = UiStateUpdater2(12)
        val updater13 = UiStateUpdater2(13)
        val updater14 = UiStateUpdater2(14)
        val updater15 = UiStateUpdater2(15)
        val updater16 = UiStateUpdater2(16)
        val updater17 = UiStateUpdater2(17)
        val updater18 = UiStateUpdater2(18)
        val updater19 = UiStateUpdater2(19)
        val updater20 = UiStateUpdater2(20)
        val updater21 = UiStateUpdater2(21)
        val updater22 = UiStateUpdater2(22)
        val updater23 = UiStateUpdater2(23)
        val updater24 = UiStateUpdater2(24)
        val updater25 = UiStateUpdater2(25)
        val updater26 = UiStateUpdater2(26)
        val updater27 = UiStateUpdater2(27)
        val updater28 = UiStateUpdater2(28)
        val updater29 = UiStateUpdater2(29)
    }
}
