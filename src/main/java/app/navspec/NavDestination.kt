package app.navspec

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction

/**
 * A destination whose arguments are of type [T] (the library's DestinationSpec, as the destinations
 * with arguments implement it): its arguments are read from a saved state handle as from its
 * back stack entry's bundle, and [invoke] opens it with the arguments' values in the route's
 * placeholders.
 */
interface NavDestination<T> : DestinationSpec<T> {
    override fun argsFrom(savedStateHandle: SavedStateHandle): T =
        argsFrom(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    override fun invoke(navArgs: T): Direction = Direction(arguments.fold(route) { route, argument ->
        val value = navArgs!!::class.java.getMethod("get" + argument.name.replaceFirstChar { it.uppercase() }).invoke(navArgs)
        route.replace("{${argument.name}}", Uri.encode(value.toString()))
    })
}
