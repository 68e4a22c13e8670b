package navargs

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder

/** Navigation's argument builder (androidx.navigation.navArgument). */
object ComposeUtils {
    fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
        androidx.navigation.navArgument(name, builder)
}
