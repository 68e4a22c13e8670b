/*
 * Declares the home screen destination, which takes one navigation-type argument passed as a query
 * parameter. The value can be read two ways: from a SavedStateHandle through fromSavedState, or
 * from a navigation bundle through parse. Both readers use the key "navigationType", which must
 * match the declared argument, and both throw when the value is absent. The content passes that
 * type, the nav controller, a Boolean result recipient keyed by ResultDialogDestination, and the
 * ad listener and window size from the dependencies to the home composable.
 */
package app.navigation6

import app.ui.helpers.HashUtils
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import app.bundle.PermissionArgsCodec
import c9.AdEventListener
import app.ui.shared.HomeComposables
import com.ramcosta.composedestinations.spec.DestinationStyle
import g2.ResultRecipients
import app.ui3.WindowSize
import xu.ComposeUtils
import app.home2.HomeNavigationType
import zw.NavContentScope
import zw.NavContentScopeImpl

object HomeDestination : NavDestination {
    /**
     * The result is "home_screen?navigationType={navigationType}". The argument is a query
     * parameter, so the route pattern can match without it, but both readers below still reject a
     * missing value.
     */
    @JvmField
    val ROUTE = HashUtils.concat(
        "home_screen",
        "?navigationType={navigationType}"
    )

    /**
     * This reads the value from a SavedStateHandle, outside composition, and gives the same
     * HomeNavArgs that parse would build.
     */
    @JvmStatic
    fun fromSavedState(
        savedStateHandle: SavedStateHandle
    ): HomeNavArgs {
        val navigationType: HomeNavigationType? = savedStateHandle.get<HomeNavigationType>("navigationType")

        if (navigationType == null) {
            throw RuntimeException("'navigationType' argument is not mandatory and not nullable but was not present!")
        }

        return HomeNavArgs(
            navigationType
        )
    }

    val name: String
        get() = "home_screen"

    override val route: String
        get() = ROUTE

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    override val deepLinks: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.navArgument(
                "navigationType",
                PermissionArgsCodec.navigationTypeNavType
            )
        )

    /**
     * The bundle!! throws NullPointerException on a null bundle before the missing-value check is
     * reached.
     */
    override fun parse(bundle: Bundle?): HomeNavArgs {
        val navigationType: HomeNavigationType? =
            PermissionArgsCodec.navigationTypeNavType.get(
                bundle!!,
                "navigationType"
            ) as HomeNavigationType?

        if (navigationType == null) {
            throw RuntimeException("'navigationType' argument is not mandatory and not nullable but was not present!")
        }

        return HomeNavArgs(
            navigationType
        )
    }

    @Composable
    override fun NavContentScope.apply() = with(this as NavContentScopeImpl) {
        val dependencies = buildDependencies()
        val navigationType = (args as HomeNavArgs).navigationType

        // Each dependency is fetched by its class and cast, so a missing or differently typed
        // entry fails here at composition time.
        HomeComposables.HomeScreen(
            navController = navController,
            adEventListener = dependencies.get(AdEventListener::class) as AdEventListener,
            resultRecipient = ResultRecipients.resultRecipient(
                this,
                ResultDialogDestination::class.java,
                Boolean::class.javaObjectType
            ),
            windowSize = dependencies.get(WindowSize::class) as WindowSize,
            navigationType = navigationType,
        )
    }
}
