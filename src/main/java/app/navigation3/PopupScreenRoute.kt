/*
 * Declares the popup destination, whose route carries one dialog configuration. parseArgs restores
 * it from the bundle, and Content passes it to PopupComposables.ShowResultDialog along with a
 * value that d00.CoroutineFactories.Z builds from PopupResult::class.java and three values of the
 * scope.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.zalrozo.beam.share.data.model.PopupResult
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import app.sender.ui.SenderScreenLambda
import navtypes.DialogNavTypes
import popup.PopupComposables
import popupstyle.PopupStyle

object PopupScreenRoute : ScreenRoute<PopupScreenArgs> {
    override val key = "popup_screen"
    override val pageType = PopupStyle
    /**
     * Expands to "popup_screen/{dialog}".
     */
    override val routePattern = "$key/{dialog}"

    override val arguments
        get() = listOf(
            xu.ChangedFlags.F("dialog", SenderScreenLambda.dialogType)
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override fun parseArgs(bundle: Bundle?): PopupScreenArgs {
        // A null from this call ends in the throw; a non-null value of another type fails the cast
        // instead.
        val dialog = DialogNavTypes.composeDialogConfigurationNavType
            .f(bundle, "dialog") as ComposeDialogConfiguration?
            ?: throw RuntimeException("'dialog' argument is mandatory, but was not present!")
        return PopupScreenArgs(dialog)
    }

    @Composable
    override fun zw.c_2<PopupScreenArgs>.Content() {
        val scope = this as zw.f_2<*>
        val args = scope.i() as PopupScreenArgs
        PopupComposables.ShowResultDialog(
            d00.CoroutineFactories.Z(scope.e(), PopupResult::class.java, scope.d(), scope.a()),
            args.dialog
        )
    }
}
