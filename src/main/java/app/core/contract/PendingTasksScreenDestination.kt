/*
 * Declares the argument-free pending_tasks_screen destination. Its apply shows
 * ScreenComposables.PendingTasksScreen with navigationController(), a WindowSize and an
 * AdEventListener from koinScope(), and localApkPath passed as null.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.ui3.WindowSize
import app.ui.screens.ScreenComposables
import ads.AdEventListener
import com.ramcosta.composedestinations.spec.DestinationStyle
import resultrecipient.resultNavigator
import scope.NavContentScope

object PendingTasksScreenDestination : AnimationEndReason, app.contract.Destination {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<Nothing> = emptyList()

    override fun parse(bundle: Bundle?) {}

    override val route = "pending_tasks_screen"

    override val baseRoute = "pending_tasks_screen"

    override val destinationType = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        val koinScope = navContentScope.koinScope()

        ScreenComposables.PendingTasksScreen(
            navigationController = navContentScope.navigationController(),
            windowSize = koinScope.get(WindowSize::class),
            localApkPath = null,
            showCustomDialog = navContentScope.resultNavigator(
                destination = CustomDialogDestination::class.java,
                resultType = Boolean::class.javaObjectType,
                defaultValue = false
            ),
            adEventListener = koinScope.get(AdEventListener::class)
        )
    }
}
