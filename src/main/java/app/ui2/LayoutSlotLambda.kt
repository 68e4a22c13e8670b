/*
 * Wraps a composable content slot in one of five wrappers chosen by an integer case, and is called
 * as a composable.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import app.theme4.AppTheme
import app.tokens.Spacing
import app.tokens.TypographyToken

// Wraps a content slot; [case] selects which wrapper is used.
class LayoutSlotLambda(private val lambda: @Composable () -> Unit, private val case: Int) {
    /**
     * Cases 0 and 1 differ only in their minimum-height token, and any value outside 0 to 3,
     * negatives included, falls through to the themed wrapper.
     */
    @Composable operator fun invoke() = when(case) {
        0 -> Box(Modifier.heightIn(min = Spacing.minHeight)) { lambda() }
        1 -> Box(Modifier.heightIn(min = Spacing.denseMinHeight)) { lambda() }
        2 -> ProvideTextStyle(LocalTypography.current.fromToken(TypographyToken.Label).copy(textAlign = TextAlign.Center), lambda)
        // The layoutId lets a parent layout find this box, and propagateMinConstraints passes the
        // box's minimum size on to the content.
        3 -> Box(Modifier.layoutId("Container"), propagateMinConstraints = true) { lambda() }
        else -> AppTheme.ThemedContent(lambda)
    }
}
