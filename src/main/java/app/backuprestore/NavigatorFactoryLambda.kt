/*
 * Builds a Navigate event that wraps the given NavDirections; both type branches produce the same
 * result.
 */
package app.backuprestore

import androidx.navigation.NavDirections as l0_2
import app.navigation.Navigate

internal class NavigatorFactoryLambda(private val navController: l0_2, private val type: Int) : () -> Navigate {
    override fun invoke(): Navigate = when (type) {
        0 -> Navigate(navController)
        else -> Navigate(navController)
    }
}
