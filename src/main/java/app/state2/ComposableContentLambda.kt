package app.state2

import androidx.compose.runtime.Composable
import app.ui.compose2.ScreenComposables

class ComposableContentLambda(
    private val modifier: w1.m_2,
    private val color: Long,
    private val textStyle: c2.o0_2,
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are fixed at construction, so every invocation draws the action button with
        // identical values.
        ScreenComposables.ActionButton(
            modifier,
            color,
            textStyle,
            onClick,
            content
        )
    }
}
