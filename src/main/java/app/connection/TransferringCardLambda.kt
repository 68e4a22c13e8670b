/*
 * Holds the progress card's arguments and passes them on to OverallProgress when invoked, so the
 * card can be handed around and called like a composable function.
 */
package app.connection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.OverallProgress

class TransferringCardLambda(
    private val modifier: Modifier,
    private val progress: Float,
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        OverallProgress(modifier, progress, title, subtitle, enabled)
    }

}
