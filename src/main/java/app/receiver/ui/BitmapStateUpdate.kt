/*
 * Copies a receiver UI state with activationCodeQR set to the held bitmap, leaving every other
 * field as it was.
 */
package app.receiver.ui

import android.graphics.Bitmap
import app.pairing.ReceiverConnectionUiState

internal class BitmapStateUpdate(
    private val bitmap: Bitmap,
    private val kind: Int,
) : Function1<ReceiverConnectionUiState, ReceiverConnectionUiState> {
    override fun invoke(p1: ReceiverConnectionUiState): ReceiverConnectionUiState {
        // Both branches give the same copy, so kind 0 and any other kind behave identically.
        return when (kind) {
            0 -> p1.copy(activationCodeQR = bitmap)
            else -> p1.copy(activationCodeQR = bitmap)
        }
    }
}
