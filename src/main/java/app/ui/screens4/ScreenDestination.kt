package app.ui.screens4

import androidx.compose.runtime.Composable
import app.contract.Destination
import app.contract.Session
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.reflect.KClass
import scope.NavContentScope

/**
 * A destination of the network information module's graph (app.navgraph3.NavGraph): a Session
 * whose content the destination gives as Content(), composed in the scope the nav host gives it.
 */
interface ScreenDestination : Session, Destination {
    @Composable
    fun NavContentScope.Content()

    @Composable
    override fun NavContentScope.apply() = Content()
}

/** Navigates on behalf of the destination's back stack entry. */
val NavContentScope.destinationsNavigator: DestinationsNavigator
    get() = navigator()

/** The dependency of class [type] that the nav host gave the destination. */
fun <D : Any> NavContentScope.require(type: KClass<D>): D = get(type)
