/*
 * Declares the waiting_for_sender_screen destination, which takes no arguments. Its content calls
 * CapitalizationMapper.showWaitingForSender with the nav controller, a result recipient, and an
 * AdEventListener and WindowSize resolved from buildDependencies.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import events.AdEventListener
import app.ui3.WindowSize
import navscope.NavContentScope
import mapping.CapitalizationMapper
import textutil.StringBuilderUtils

object WaitingForSenderScreen : CombinedContract {
    override val route: String = "waiting_for_sender_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val dependencies = buildDependencies()
        // Unlike in TypeSelectionScreen and GalriVexScreen, this recipient is typed to
        // SenderResultDestination. It therefore takes that destination's boxed Boolean results
        // instead of those from ResultDestination.
        CapitalizationMapper.showWaitingForSender(
            navHostController = navController,
            resultRecipient = StringBuilderUtils.resultRecipient(
                this,
                SenderResultDestination::class.java,
                Boolean::class.javaObjectType
            ),
            eventsListener = dependencies.resolve(AdEventListener::class),
            windowSize = dependencies.resolve(WindowSize::class)
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * This is kept equal to route, since there is no argument placeholder.
     */
    override val baseRoute: String
        get() = "waiting_for_sender_screen"

}
