package navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.reflect.KClass

/**
 * What a destination's content is composed in: its back stack entry and the navigation around it.
 */
interface NavContentScope {
    val navBackStackEntry: NavBackStackEntry

    val navController: NavController

    /** The arguments parsed from the back stack entry. */
    val args: Any?

    fun navController(): NavController = navController

    fun navigationController(): NavController = navController

    /** Navigates on behalf of this destination's back stack entry. */
    fun navigator(): DestinationsNavigator = DestinationsNavigators.of(navController, navBackStackEntry)

    /** The back stack entry's saved state, where destinations leave their results. */
    fun savedStateHandle(): SavedStateHandle = navBackStackEntry.savedStateHandle

    fun lifecycleOwner(): LifecycleOwner = navBackStackEntry

    /** Where the destination's dependencies are looked up. */
    fun dependencies(): NavContentScope

    fun koinScope(): NavContentScope = dependencies()

    fun buildDependencies(): NavContentScope = dependencies()

    /** The dependency of class [type]; throws when the destination was given none. */
    fun <D : Any> get(type: KClass<D>): D

    /** The same as [get]. */
    fun <D : Any> resolve(type: KClass<D>): D = get(type)
}
