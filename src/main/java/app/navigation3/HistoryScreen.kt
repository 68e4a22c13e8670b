/*
 * Declares the history destination, which has no arguments. apply resolves FileShareHandler and
 * WindowSize from the Koin scope and hands them, with the NavController, to HistoryScreenContent.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.navigation3.HistoryScreen as HistoryScreenContent
import com.ramcosta.composedestinations.spec.DestinationStyle
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import app.share2.FileShareHandler
import app.ui3.WindowSize

data object HistoryScreen : NavDestination {

    override val route: String = "history_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val scope = this as NavContentScopeImpl<Unit>
        val koin = scope.koinScope()

        // FileShareHandler is passed as the result parameter. It is the same type
        // ContentSelectionScreen passes as onSend.
        HistoryScreenContent(
            navController = scope.navController(),
            result = koin.get(FileShareHandler::class),
            windowSize = koin.get(WindowSize::class),
        )
    }

    override val items: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * There is nothing to parse, since history_screen has no placeholders. The return type is
     * inferred as Unit.
     */
    override fun parse(arguments: Bundle?) = Unit

    override val key: String = "history_screen"
}
