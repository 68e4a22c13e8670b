/*
 * Declares the destination at choose_network_screen with no arguments or deep links. Its content
 * passes the nav controller and a result recipient to ScreenComposables.GalriVexScreen.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import screens.ScreenComposables
import navscope.NavContentScope
import textutil.StringBuilderUtils

object GalriVexScreen : CombinedContract {
    override val route: String = "choose_network_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val dependencies = buildDependencies()
        // The recipient comes from StringBuilderUtils.resultRecipient and is bound to this scope.
        // It expects boxed Boolean results coming back from ResultDestination.
        ScreenComposables.GalriVexScreen(
            navHostController = navController,
            resultRecipient = StringBuilderUtils.resultRecipient(
                this,
                ResultDestination::class.java,
                Boolean::class.javaObjectType
            ),
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val baseRoute: String
        get() = "choose_network_screen"

}
