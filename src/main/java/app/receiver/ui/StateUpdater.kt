/*
 * Builds a state reducer from a NetworkResult. Kinds 0 and 2 write the activation code from a
 * success into a ReceiverConnectionUiState. Any other kind sets the loading flag on a
 * SenderConnectionUiState.
 */
package app.receiver.ui

import app.pairing.ReceiverConnectionUiState
import app.pairing.SenderConnectionUiState
import app.result.NetworkResult
import app.result.Start
import app.result.SuccessResult
import com.zalrozo.migration.connection.activationCode.data.local.ActivationCodeRequestDto

internal class StateUpdater(
    private val pendingResult: NetworkResult,
    private val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // For other kinds, loading is true only while the result is Start. Any other result sets
        // it false.
        return when (kind) {
            0 -> {
                // The casts require a SuccessResult that holds an ActivationCodeRequestDto. The
                // code is stored as its toString text, so 123456 becomes "123456".
                val code = ((pendingResult as SuccessResult).value as ActivationCodeRequestDto).code
                (p1 as ReceiverConnectionUiState).copy(
                    activationCode = code.toString(),
                )
            }
            2 -> {
                val code = ((pendingResult as SuccessResult).value as ActivationCodeRequestDto).code
                (p1 as ReceiverConnectionUiState).copy(
                    activationCode = code.toString(),
                )
            }
            else -> (p1 as SenderConnectionUiState).copy(
                loading = pendingResult is Start,
            )
        }
    }
}
