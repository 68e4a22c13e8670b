/*
 * Turns an activation-code update event into a new sender UI state, and every kind produces the
 * same copy.
 */
package app.sender.actions

import app.pairing.OnActivationCodeUpdate
import app.pairing.PairingEvent
import app.pairing.SenderConnectionUiState

class UiStateReducer(
    private val source: PairingEvent,
    private val kind: Int,
) : Function1<SenderConnectionUiState, SenderConnectionUiState> {

    override fun invoke(state: SenderConnectionUiState): SenderConnectionUiState {
        return when (kind) {
            0 -> {
                val updateActivationCode = source as OnActivationCodeUpdate
                val code = updateActivationCode.activationCode
                // source must be an OnActivationCodeUpdate, or the cast throws ClassCastException.
                // The copy clears loading and any dialog, stores the code, sets
                // hasCameraPermission to false and enables Continue only at exactly six
                // characters: "12345" and "1234567" give false, "123456" gives true.
                state.copy(
                    loading = false,
                    dialogConfiguration = null,
                    activationCode = code,
                    isContinueEnabled = code.length == 6,
                    hasCameraPermission = false,
                )
            }
            else -> {
                val updateActivationCode = source as OnActivationCodeUpdate
                val code = updateActivationCode.activationCode
                state.copy(
                    loading = false,
                    dialogConfiguration = null,
                    activationCode = code,
                    isContinueEnabled = code.length == 6,
                    hasCameraPermission = false,
                )
            }
        }
    }
}
