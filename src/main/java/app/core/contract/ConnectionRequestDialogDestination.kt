/*
 * Declares a navigation destination with one mandatory customDialogData argument that shows
 * ScreenComposables.showCustomDialog. parse turns the back-stack bundle into CustomDialogNavArgs
 * and throws when the value is absent. apply reads those args back from the scope and passes the
 * dialog data to the composable with a result navigator typed to Boolean. The key in arguments,
 * the route placeholder and the key read in parse must stay the same string.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.ui.compose4.PowerValue
import app.ui.screens.ScreenComposables
import com.zalrozo.beam.clone.presentation.components.CustomDialogData
import navargs.argument
import navigation.DialogDataKeys
import app.backresult.StateFlowFactory
import scope.NavContentScope
import scope.NavContentScopeImpl

object ConnectionRequestDialogDestination : BaseContract {
    override val arguments = listOf(
        argument("customDialogData") { type = DialogDataKeys.customDialogDataType }
    )

    override val deepLinks: List<Nothing> = emptyList()

    override fun parse(bundle: Bundle?): CustomDialogNavArgs {
        return CustomDialogNavArgs(
            customDialogData = DialogDataKeys.customDialogDataType.get(
                bundle,
                "customDialogData"
            ) as CustomDialogData?
                ?: throw RuntimeException("'customDialogData' argument is mandatory, but was not present!")
        )
    }

    override val route = "connection_request_dialog/{customDialogData}"

    override val baseRoute = "connection_request_dialog"

    override val destinationType = PowerValue

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        // Both casts throw ClassCastException unless the scope is a NavContentScopeImpl whose args
        // came from this destination's parse.
        val args = (navContentScope as NavContentScopeImpl).args as CustomDialogNavArgs

        ScreenComposables.showCustomDialog(
            resultNavigator = StateFlowFactory.resultBackNavigator(
                this@ConnectionRequestDialogDestination,
                Boolean::class.javaObjectType,
                navContentScope.navController(),
                navContentScope.navBackStackEntry
            ),
            dialogData = args.customDialogData
        )
    }
}
