/*
 * A shared callback that takes a TextLayoutResult and does nothing.
 */
package app.compose.lambda

import androidx.compose.ui.text.TextLayoutResult

internal object EmptyHandler : (TextLayoutResult) -> Unit {
    override fun invoke(p: TextLayoutResult) {
    }
}
