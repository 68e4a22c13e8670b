/*
 * Declares the popup destination, which shows a ComposeDialogConfiguration as a dialog and returns
 * a Boolean result. The builder function serializes the configuration into the single {dialog}
 * path segment. argsFrom decodes that segment back into PopupScreenArgs, and Content shows it in a
 * ResultDialog.
 */
package app.ui.screens4

import android.os.Bundle
import androidx.compose.runtime.Composable
import backnavigation.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import app.contract.Destination
import directions.CoroutineHelper
import encoding.UrlEncoder
import navargs.ComposeUtils
import navtypes.DialogArgTypes
import scope.NavContentScope
import shared.ResultDialog
import typeinfo.ClassTypeInfo

object PopupScreenDestination : ScreenDestination {
    override val route: String = "popup_screen/{dialog}"
    /**
     * Unlike the other destinations here, this one uses DestinationStyle.Dialog.Default rather than DestinationStyle.Default.
     */
    override val destinationType: DestinationStyle = DestinationStyle.Dialog.Default

    @Composable
    override fun NavContentScope.Content() {
        // The cast assumes the args were produced by argsFrom below.
        val dialog = (navArgs as PopupScreenArgs).dialog
        // ResultDialog sends its Boolean back through this navigator, for example to
        // SpeedTestScreenDestination's popupResult recipient.
        ResultDialog(
            resultNavigator = resultBackNavigator(
                destination,
                Boolean::class.javaObjectType,
                navController,
                navBackStackEntry,
            ),
            dialog = dialog
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments
        get() = listOf(
            ComposeUtils.navArgument("dialog") {
                type = DialogArgTypes.composeDialogConfigurationNavType
            }
        )

    /**
     * Throws a RuntimeException when the dialog argument cannot be read from the bundle.
     */
    override fun argsFrom(bundle: Bundle?): PopupScreenArgs {
        val configuration = DialogArgTypes.composeDialogConfigurationNavType.get(bundle, "dialog")
            ?: throw RuntimeException("'dialog' argument is mandatory, but was not present!")
        return PopupScreenArgs(configuration)
    }

    override val baseRoute: String
        get() = "popup_screen"

    /**
     * The configuration is encoded by the nav type's serializer and then URL-encoded, so it stays
     * in the one {dialog} path segment even if it contains characters such as "/" or "?".
     */
    operator fun invoke(dialog: ComposeDialogConfiguration): Destination =
        CoroutineHelper.create(
            "popup_screen/" + UrlEncoder.encode(
                (DialogArgTypes.composeDialogConfigurationNavType.serializer as ClassTypeInfo).encode(dialog)
            )
        )
}
