/*
 * Wraps a screen composition as a two-argument function object that Compose can call with a
 * Composer and change flags. Each call forwards the stored navController, route and onAction to
 * CapitalizationMapper.ComposeScreen.
 */
package app.lifecycle.mapping

import androidx.compose.runtime.Composer
import androidx.navigation.NavController as x_2
import composeutil.ComposeUtils
import kotlin.jvm.internal.Lambda
import screens.CapitalizationMapper

class ScreenLambda(
    private val navController: x_2,
    private val route: String,
    private val onAction: Function1<*, *>,
    private val flags: Int,
    private val variant: Int
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, changed: Int) {
        when (variant) {
            // The low bit of the stored flags is set before updateChangedFlags, and the changed
            // argument passed to invoke is not read.
            0 -> CapitalizationMapper.ComposeScreen(navController, route, onAction, composer, ComposeUtils.updateChangedFlags(flags or 1))
            else -> CapitalizationMapper.ComposeScreen(navController, route, onAction, composer, ComposeUtils.updateChangedFlags(flags or 1))
        }
    }
}
