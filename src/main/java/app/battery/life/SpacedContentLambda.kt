/*
 * Invoking it renders ScreenComposables.ReduceBrightnessSection with the spacing and Int callback
 * stored at construction.
 */
package app.battery.life

import androidx.compose.runtime.Composable
import settings.ScreenComposables

class SpacedContentLambda(
    private val spacing: Float,
    private val content: (Int) -> Unit,
    private val flags: Int,
) {
    @Composable
    operator fun invoke() {
        ScreenComposables.ReduceBrightnessSection(
            spacing,
            content,
        )
    }
}
