/*
 * A function object that, when called, casts the navigator to NavigationController and navigates
 * up one level.
 */
package app.receiver.waiting

import navigator.NavigationController
import navigator.Navigator

class NavigateUpReference(private val navigator: Navigator) : () -> Unit {
    override fun invoke() {
        (navigator as NavigationController).navigateUp()
    }
}
