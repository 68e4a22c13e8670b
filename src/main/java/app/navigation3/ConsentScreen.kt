/*
 * Declares the consent destination, which has no arguments. Its apply passes the scope's
 * ViewModelStoreOwner and an AdEventListener taken from the Koin scope to the consent composable.
 */
package app.navigation3

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.navigation3.ConsentScreen as ConsentScreenContent
import com.ramcosta.composedestinations.spec.DestinationStyle
import navscope.NavContentScope
import navscope.NavContentScopeImpl

data object ConsentScreen : NavDestination {

    override val route: String = "consent_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {

        // The args type is Unit because parse below returns Unit. The route has no placeholders to
        // read.
        val scope = this as NavContentScopeImpl<Unit>
        val koin = scope.koinScope()

        ConsentScreenContent(
            viewModelStoreOwner = scope.viewModelStoreOwner(),
            eventListener = koin.get(AdEventListener::class),
        )
    }

    override val items: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * The Bundle is ignored, since consent_screen declares no arguments.
     */
    override fun parse(arguments: Bundle?): Unit = Unit

    override val key: String = "consent_screen"
}
