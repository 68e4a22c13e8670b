package navargs

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

// Library functions under the names that this package's callers import.

/** A destination's argument [name], its type and nullability set by [builder] (Navigation's navArgument). */
fun argument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument = navArgument(name, builder)
