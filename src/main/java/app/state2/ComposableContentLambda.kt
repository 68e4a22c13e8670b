/*
 * Captures an action button's arguments so the button can be passed as a parameterless composable
 * lambda and drawn when invoked.
 */
package app.state2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.compose2.ScreenComposables

class ComposableContentLambda(
    private val modifier: Modifier,
    private val color: Long,
    private val textStyle: Shape,
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each stored value is forwarded unchanged, in constructor order.
        ScreenComposables.ActionButton(
            modifier,
            color,
            textStyle,
            onClick,
            content
        )
    }
}
