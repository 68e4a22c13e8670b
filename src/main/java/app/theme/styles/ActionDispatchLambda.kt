/*
 * Click callback picked by index: 2 launches the sender dashboard through CoroutineLauncher, and
 * any other index casts onAction to NavigationController and navigates back.
 */
package app.theme.styles

import dispatch.CoroutineLauncher
import navigator.NavigationController
import app.navigator.Navigator
import app.core.contract.SenderDashboardScreen

class ActionDispatchLambda(private val onAction: Navigator, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            2 -> CoroutineLauncher.launch(onAction, SenderDashboardScreen)
            else -> (onAction as NavigationController).navigateBack()
        }
    }
}
