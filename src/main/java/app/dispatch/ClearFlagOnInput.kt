package app.dispatch

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref

/**
 * The flag is only ever set to false here, never back to true.
 */
class ClearFlagOnInput(
    val flag: Ref.BooleanRef,
) : Function1<Any?, Any?> {

    // Clears the flag as soon as the laid-out text is not empty.
    override fun invoke(p1: Any?): Any? {
        if ((p1 as TextLayoutResult).layoutInput.text.text.length > 0) {
            flag.element = false
        }
        return Unit
    }
}
