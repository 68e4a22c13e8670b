package app.await

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ads.AdEventListener
import app.ui.shared.ScreenComposables
import app.ui3.WindowSize

/** The receiver's connection screen as app.navigation3's destination calls it. */
object AwaitHelper {

    /** [model] is the screen's view model when its caller passes one; the destination passes null. */
    @Composable
    fun showReceiverConnection(navController: NavController, windowSize: WindowSize, adEventListener: AdEventListener, model: Any?) {
        ScreenComposables.showReceiverConnectionScreen(navController, windowSize, adEventListener)
    }
}
