/*
 * Single-argument callback that ignores its argument: index 0 navigates up, and any other index
 * pops the back stack.
 */
package addlink

import androidx.navigation.NavController

class NavigationCallback(
    private val navigator: NavController,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> navigator.navigateUp()
            else -> navigator.popBackStack()
        }
    }
}
