/*
 * Turns a captured list of items, a state and two callbacks into a Compose content function. When
 * Compose invokes it, the captured values go to one of three renderers chosen by kind.
 */
package elvatia

import androidx.compose.runtime.Composer
import app.ui3.p_2
import iz.AwaitHelper
import app.ui.screens.ScreenComposables
import screens.ViewModelScopes

class ComposableContentLambda(
    private val flags: Int,
    private val kind: Int,
    private val state: p_2,
    private val items: List<Any>,
    private val onClick: () -> Unit,
    private val onChange: (Any?) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // kind selects which content is rendered
        when (kind) {
            // The incoming changed argument is not used. Each branch passes the stored flags, with
            // bit 1 set, through xu.ChangedFlags.Y. Any kind other than 0 or 1 renders
            // IncompleteContactsScreen.
            0 -> AwaitHelper.renderItems(items, state, onClick, onChange, composer, xu.ChangedFlags.Y(flags or 1))
            1 -> ViewModelScopes.renderSelection(items, state, onClick, onChange, composer, xu.ChangedFlags.Y(flags or 1))
            else -> ScreenComposables.IncompleteContactsScreen(
                items,
                state,
                onClick,
                onChange,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )
        }
    }
}
