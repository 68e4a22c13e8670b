/*
 * Declares the network-choice destination, which takes one Boolean query argument, isSender. parse
 * moves isSender from the Bundle into NavArgs. apply reads it from the scope, collects result
 * recipients for the dialogs this screen opens, and passes them with Koin's AdEventListener and
 * WindowSize to GalriVexScreenContent.
 */
package app.navigation3

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import galrivex.GalriVexScreen as GalriVexScreenContent
import com.zalrozo.beam.share.data.model.PopupResult
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import recipients.resultRecipient
import app.ui3.WindowSize

data object GalriVexScreen : NavTarget {

    /**
     * isSender is a query parameter, so the path before "?" equals key. A string such as
     * choose_network_screen?isSender=true fills it.
     */
    override val route = "choose_network_screen" + "?isSender={isSender}"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    override val items: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isSender") {
                type = NavType.BoolType
            },
        )

    /**
     * The safe cast gives null when the Bundle is null, the key is absent or the value is not a
     * Boolean. Every one of those cases throws.
     */
    override fun parse(arguments: Bundle?): NavArgs = NavArgs(
        arguments?.get("isSender") as? Boolean ?: throw RuntimeException("'isSender' argument is not mandatory and not nullable but was not present!"),
    )

    override val key: String = "choose_network_screen"

    @Composable
    override fun NavContentScope.apply() {

        // The cast checks only the class, because the NavArgs type parameter is erased.
        val scope = this as NavContentScopeImpl<NavArgs>
        val koin = scope.koinScope()
        val isSender = scope.args.isSender
        val navController = scope.navController()

        // Results delivered back to this screen by the destinations it opens
        // The popup screen (PopupScreenRoute) is not in the build: no PopupResult comes from it.
        val activationCodeResult = scope.resultRecipient(ActivationCodeDialogDestination::class.java, ActivationCodeDialogResult::class.java)

        // Each recipient takes the class of the destination sending the result, so results from
        // Growing, PermissionDialog and DialogsMutedDialog come through separate parameters.
        val growingResult = scope.resultRecipient(Growing::class.java, Boolean::class.javaObjectType)

        val popupResult = null

        val sendPermissionResult = scope.resultRecipient(PermissionDialog::class.java, Boolean::class.javaObjectType)

        GalriVexScreenContent(
            navController = navController,
            resultRecipient = activationCodeResult,
            growingNavResultRecipient = growingResult,
            popupResultRecipient = popupResult,
            sendPermission = sendPermissionResult,
            dialogsMuted = scope.resultRecipient(DialogsMutedDialog::class.java, Boolean::class.javaObjectType),
            customContext = koin.get(AdEventListener::class),
            isSender = isSender,
            windowSize = koin.get(WindowSize::class),
        )
    }
}
