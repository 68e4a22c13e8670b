/*
 * Wraps a composable block so it can be called as a function of a Composer and an Int, picking a
 * layout by mode: a full-size top-aligned Column, a Column sized to its content, or a direct call
 * with Modifier as receiver.
 */
package app.flow2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.consent.state.ViewUtilsBase

class ContentWrapperLambda(
    val content: @Composable Any.() -> Unit,
    val mode: Int
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }

    @Composable
    fun renderContent(composer: Composer, changed: Int) {
        // Modes 0 and 1 differ only in the modifier; any other value skips the Column entirely.
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = ViewUtilsBase.TOP
                ) {
                    // Inside the Column the block's receiver is the Column's scope, so the
                    // receiver the block sees depends on the mode.
                    content()
                }
            }

            1 -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = ViewUtilsBase.TOP
                ) {
                    content()
                }
            }

            else -> {
                // The content is invoked with the plain Modifier as its receiver
                Modifier.content()
            }
        }
    }
}
