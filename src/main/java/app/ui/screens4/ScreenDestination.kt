package app.ui.screens4

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.Destination
import app.contract.Session
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.reflect.KClass
import scope.NavContentScope
import scope.NavContentScopeImpl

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

/** The destination's arguments, read from its back stack entry. */
val NavContentScope.navArgs: Any?
    get() = args

/** The destination whose content this scope holds. */
val NavContentScope.destination: Session
    get() = (this as NavContentScopeImpl).destination

/** The argument [key] in [bundle], or null when there is no bundle (the library's safeGet). */
fun <T> DestinationsNavType<T>.get(bundle: Bundle?, key: String): T? = safeGet(bundle, key)
