/*
 * Function object that pops the navigation back stack when invoked.
 */
package app.addcategory

import androidx.navigation.NavController as x_2

class PopBackStackAction(
    val navHostController: x_2
) : () -> Unit {
    override fun invoke() {
        navHostController.popBackStack()
    }
}
