package app.arguments

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

// Named as the destinations that call it import it.
object ComposeUtils {
    /** The destination's argument [name], as [builder] declares it (Navigation's navArgument). */
    fun namedArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument = navArgument(name, builder)
}
