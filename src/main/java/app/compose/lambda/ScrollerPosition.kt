package app.compose.lambda

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

/**
 * Where a scrollable text field stands: [offset] is how far its content is scrolled, and [maximum]
 * how far it can be scrolled at most (both in pixels, observable by composition).
 */
class ScrollerPosition(initialOffset: Float = 0f) {
    var offset by mutableFloatStateOf(initialOffset)

    val maximum: MutableFloatState = mutableFloatStateOf(0f)
}
