/*
 * Declares the custom_dialog destination, which carries one CustomDialogData value in its route
 * and shows ScreenComposables.CustomDialogContent. Callers build the target with createRoute,
 * which encodes the data into the route. On arrival, parse decodes it into CustomDialogArgs and
 * apply renders the dialog from those args. The dialog gets a result navigator typed to Boolean,
 * and PendingTasksScreenDestination listens for that result with the same Boolean type.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.DialogBuilder
import app.ui.compose4.PowerValue
import app.ui.screens.ScreenComposables
import com.zalrozo.beam.clone.presentation.components.CustomDialogData
import encoding.UrlEncoder
import navargs.argument
import navigation.DialogDataKeys
import app.backresult.StateFlowFactory
import routing.CoroutineHelper
import scope.NavContentScope
import scope.NavContentScopeImpl
import app.navtypes.ClassTypeInfo

object CustomDialogDestination : BaseContract {
    override val arguments = listOf(
        argument("customDialogData") { type = DialogDataKeys.customDialogDataType }
    )

    override val deepLinks: List<Nothing> = emptyList()

    /**
     * A missing or null customDialogData takes the elvis branch and throws RuntimeException, so
     * parse never returns args without dialog data.
     */
    override fun parse(bundle: Bundle?): CustomDialogArgs {
        return CustomDialogArgs(
            customDialogData = DialogDataKeys.customDialogDataType.get(
                bundle,
                "customDialogData"
            ) as CustomDialogData?
                ?: throw RuntimeException("'customDialogData' argument is mandatory, but was not present!")
        )
    }

    override val route = "custom_dialog/{customDialogData}"

    override val baseRoute = "custom_dialog"

    override val destinationType = PowerValue

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        val args = (navContentScope as NavContentScopeImpl).args as CustomDialogArgs

        ScreenComposables.CustomDialogContent(
            resultNavigator = StateFlowFactory.resultBackNavigator(
                this@CustomDialogDestination,
                Boolean::class.javaObjectType,
                navContentScope.navController(),
                navContentScope.navBackStackEntry
            ),
            dialogData = args.customDialogData
        )
    }

    /**
     * Encodes with the same customDialogDataType that parse decodes with, then passes the text
     * through UrlEncoder.encode. The prefix comes from baseRoute, so it stays in step with the
     * custom_dialog prefix of route.
     */
    fun createRoute(dialogData: CustomDialogData): DialogBuilder {
        val encoded = UrlEncoder.encode(
            (DialogDataKeys
                .customDialogDataType
                .typeInfo as ClassTypeInfo<CustomDialogData>)
                .encode(dialogData)
        )
        return CoroutineHelper.buildRoute(
            "$baseRoute/$encoded"
        )
    }
}
