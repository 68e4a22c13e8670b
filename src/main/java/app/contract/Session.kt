package app.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import navigation.NavContentScope

/**
 * A destination of the app's navigation graphs (what Compose Destinations generates for each screen):
 * its route and arguments, the style it is shown in, its deep links, how its arguments are read
 * back from the back stack entry's bundle, and its content.
 *
 * The destinations name some of these members differently (key or baseRoute; policy, style or
 * destinationType; items or deepLinks; parse or argsFrom). Each name is declared here, and a name
 * that a destination does not give answers with the one it gives, so every destination gives one
 * name of each group but the first (a group with none given would call itself round).
 */
interface Session : AnimationData {
    /** The route pattern, with a `{name}` placeholder for each path argument. */
    val route: String

    val arguments: List<NamedNavArgument>

    /** The route without its arguments. */
    val key: String
        get() = route.substringBefore('/').substringBefore('?')

    val baseRoute: String
        get() = key

    val policy: DestinationStyle
        get() = style

    val style: DestinationStyle
        get() = destinationType

    val destinationType: DestinationStyle
        get() = policy

    /** The deep links that open this destination. */
    val items: List<Any?>
        get() = deepLinks

    val deepLinks: List<Any?>
        get() = items

    /** The destination's arguments, read from its back stack entry's bundle. */
    fun parse(bundle: Bundle?): Any? = argsFrom(bundle)

    fun argsFrom(bundle: Bundle?): Any? = parse(bundle)

    /** The destination's screen. */
    @Composable
    fun NavContentScope.apply()
}
