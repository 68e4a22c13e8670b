/*
 * Declares the argument-free screen shown while waiting for a sender. apply passes the
 * NavController and an AdEventListener from the Koin scope to the composable.
 */
package app.navigation3

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DestinationStyle
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import app.navigation3.WaitingForSenderScreen as WaitingForSenderScreenContent

data object WaitingForSenderScreen : NavDestination {

    override val route: String = "waiting_for_sender_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {

        // The args type is Unit to match parse, because waiting_for_sender_screen declares no
        // arguments.
        val scope = this as NavContentScopeImpl<Unit>
        val koin = scope.koinScope()
        val navController = scope.navController()

        // The NavController goes to the content, so any navigation away from this screen happens
        // inside that composable.
        WaitingForSenderScreenContent(
            navController = navController,
            eventListener = koin.get(AdEventListener::class),
        )
    }

    override val items: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override fun parse(arguments: Bundle?): Unit = Unit

    override val key: String = "waiting_for_sender_screen"
}
