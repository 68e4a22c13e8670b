/*
 * Declares the type_selection_screen destination with no arguments or deep links. Its content
 * passes the nav controller, an AdEventListener and a WindowSize resolved from buildDependencies,
 * and a Boolean result recipient to DialogComponents.TypeSelectionScreen.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import events.AdEventListener
import app.ui3.WindowSize
import navscope.NavContentScope
import app.transfer2.DialogComponents
import textutil.StringBuilderUtils

object TypeSelectionScreen : CombinedContract {
    override val route: String = "type_selection_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val dependencies = buildDependencies()
        // The recipient expects boxed Boolean results from ResultDestination, the same source that
        // GalriVexScreen uses.
        DialogComponents.TypeSelectionScreen(
            navHostController = navController,
            eventsListener = dependencies.resolve(AdEventListener::class),
            resultRecipient = StringBuilderUtils.resultRecipient(
                this,
                ResultDestination::class.java,
                Boolean::class.javaObjectType
            ),

            windowSize = dependencies.resolve(WindowSize::class)
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * This matches route because no argument placeholder is appended.
     */
    override val baseRoute: String
        get() = "type_selection_screen"

}
