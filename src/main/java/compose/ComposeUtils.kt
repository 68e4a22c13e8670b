package compose

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder

/** Navigation's argument builder (androidx.navigation.navArgument), as the destinations that import it name it. */
object ComposeUtils {
    fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
        androidx.navigation.navArgument(name, builder)
}
