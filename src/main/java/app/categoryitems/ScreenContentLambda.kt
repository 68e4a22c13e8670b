/*
 * Wraps a composable call so Compose can run it again. Variant 0 re-invokes InfoContent and any
 * other variant re-invokes ActionContent, each with the same captured arguments and content.
 */
package app.categoryitems

import androidx.compose.runtime.Composer
import components.InfoContent
import widgets.ActionContent

class ScreenContentLambda(
    private val arg1: Int,
    private val arg2: Int,
    private val content: () -> Unit,
    private val flags: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    // Re-runs the content with the captured flags marked for forced recomposition.
    override operator fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored, and only the captured flags are passed on.
        when (variant) {
            0 -> InfoContent(arg1, arg2, content, composer, xu.ChangedFlags.Y(this.flags or 1))
            else -> ActionContent(arg1, arg2, content, composer, xu.ChangedFlags.Y(this.flags or 1))
        }
    }

}
