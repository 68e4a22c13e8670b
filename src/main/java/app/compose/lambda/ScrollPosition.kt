package app.compose.lambda

import androidx.compose.ui.geometry.Offset

/**
 * Hears the press and drag gestures on a text field: a press goes down and up, and a drag starts
 * at a point, moves by deltas, then stops or is cancelled.
 */
interface ScrollPosition {
    fun onDown()

    fun onUp()

    fun onStart(startPoint: Offset)

    fun onDrag(delta: Offset)

    fun onStop()

    fun onCancel()
}
