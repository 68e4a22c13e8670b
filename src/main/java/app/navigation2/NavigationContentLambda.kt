/*
 * Captures a navigator and label so a composable screen can be drawn later: invoke draws
 * ContentScreen for variant 0 and DialogScreen for any other value.
 */
package app.navigation2

import androidx.compose.runtime.Composer
import app.transfer2.DialogComponents
import navigation.Navigator
import recompose.ChangedFlags
class NavigationContentLambda(
    val navigator: Navigator,
    val label: String,
    val changed: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            // The lowest bit of changed is forced on before ChangedFlags.update.
            0 -> DialogComponents.ContentScreen(navigator, label, composer, ChangedFlags.update(changed or 1))
            else -> DialogComponents.DialogScreen(navigator, label, composer, ChangedFlags.update(changed or 1))
        }
    }
}
