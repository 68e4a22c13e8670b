package appscreens

import ads.AdEventListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.core.contract.GalriVexScreen
import app.core.contract.ReceiverConnectionScreen
import app.core.contract.SenderConnectionScreen
import app.install.TransferRoute
import app.ui.screens.ScreenComposables
import app.ui3.WindowSize
import permissionapi.PermissionRequestApi

object AppScreens {
    /**
     * The clone transfer's screens (CloneTransferActivity): the clone's navigation host, entered at
     * the destination that [startDestination] names: choosing the network, the old (source) phone's
     * connection or the new (target) phone's.
     */
    @Composable
    fun showCloneContent(
        modifier: Modifier,
        navController: NavHostController,
        permissionScreenProvider: PermissionRequestApi,
        fullScreenAdDisplayer: AdEventListener,
        windowSize: WindowSize,
        startDestination: TransferRoute,
    ) {
        val start = when (startDestination) {
            TransferRoute.CHOOSE_NETWORK -> GalriVexScreen
            TransferRoute.SOURCE -> SenderConnectionScreen
            TransferRoute.TARGET -> ReceiverConnectionScreen
        }
        ScreenComposables.PrimaryNavHost(modifier, navController, fullScreenAdDisplayer, windowSize, permissionScreenProvider, false, start)
    }
}
