/*
 * On restart, this sets the lowest bit of the saved changed mask, passes the mask through
 * ComposeUtils.updateChangedFlags, and uses the composer that Compose supplies.
 */
package navresult

import androidx.compose.runtime.Composer
import recompose.ComposeUtils
// Recomposition callback that re-runs ResultBackNavigatorImpl.registerObserver.
class ContentLambda(
    private val composable: ResultBackNavigatorImpl<*, *>,
    private val changed: Int,
    private val index: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (index) { 0 -> composable.registerObserver(p1, ComposeUtils.updateChangedFlags(changed or 1)); else -> composable.registerObserver(p1, ComposeUtils.updateChangedFlags(changed or 1)) }
    }
}
