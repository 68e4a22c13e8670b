package navigation

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.contract.Session
import kotlin.reflect.KClass

/**
 * The scope a destination's content is composed in: the destination, its back stack entry (which
 * also owns its view models), the nav controller, the arguments parsed from the entry, and the
 * objects its content depends on (view models, listeners, window size), looked up by class.
 */
class NavContentScopeImpl<T>(
    val destination: Session,
    override val navBackStackEntry: NavBackStackEntry,
    override val navController: NavController,
    override val args: T,
    private val provided: Map<KClass<*>, Any> = emptyMap(),
) : NavContentScope {

    fun destination(): Session = destination

    fun backStackEntry(): NavBackStackEntry = navBackStackEntry

    fun navBackStackEntry(): NavBackStackEntry = navBackStackEntry

    /** The arguments parsed from the back stack entry (the same as [args]). */
    fun navArgs(): T = args

    override fun navController(): NavController = navController

    /** View models of this destination live as long as its back stack entry. */
    fun viewModelStoreOwner(): ViewModelStoreOwner = navBackStackEntry

    /** Where this destination's dependencies are looked up: this scope. */
    override fun koinScope(): NavContentScopeImpl<T> = this

    /** The same as [koinScope]. */
    override fun dependencies(): NavContentScopeImpl<T> = this

    /** The dependency of class [type]; throws when the destination was given none. */
    override fun <D : Any> get(type: KClass<D>): D = resolve(type)

    /** The dependency of class [type]; throws when the destination was given none. */
    override fun <D : Any> resolve(type: KClass<D>): D {
        val dependency = provided[type]
            ?: provided.values.firstOrNull { type.isInstance(it) }
            ?: throw IllegalStateException("${type.simpleName} was not given to ${destination.key}")
        @Suppress("UNCHECKED_CAST")
        return dependency as D
    }
}
