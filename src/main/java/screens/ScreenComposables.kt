package screens

import analytics.EventLogger

/** Helpers that the screens share. */
object ScreenComposables {

    /** The clone's choose network screen (chooseNetworkScreen). */
    @androidx.compose.runtime.Composable
    fun GalriVexScreen(navHostController: androidx.navigation.NavController, resultRecipient: com.ramcosta.composedestinations.result.ResultRecipient<*, Boolean>) =
        chooseNetworkScreen(navHostController, resultRecipient)

    /** Logs the event [name] with no parameters. */
    fun trackEvent(logger: EventLogger, name: String) {
        logger.logEvent(name, emptyMap())
    }
}
