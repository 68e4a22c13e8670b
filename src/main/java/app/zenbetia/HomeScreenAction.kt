package app.zenbetia

import app.navigation.CloseEvent
import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel

/**
 * The share home's action that its view model keeps as the pending action of a back press (mode 1,
 * the only mode its caller gives): it runs once the interstitial has shown or at once without one,
 * and closes the share (CloseEvent, which HomeEventHandler takes to finish the activity).
 */
class HomeScreenAction(
    private val model: BeamHomeScreenViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        model.launchAction { CloseEvent }
    }
}
