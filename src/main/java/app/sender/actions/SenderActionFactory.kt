/*
 * Maps an integer index to a value for the sender screens: a close event, a navigation to a
 * destination or route, an intent to launch, Unit, or the result of
 * ColorResources.wrapResult(false). Shared instances in the companion object cover indices 0
 * through 29. Each call to invoke builds a fresh value from the stored index, and that index alone
 * picks the case.
 */
package app.sender.actions

import android.content.Intent
import android.net.Uri
import app.core.contract.APkSelectionScreen
import app.core.contract.CompletedDataScreen
import app.core.contract.CustomFilesTypesSelectionScreenDestination
import app.core.contract.InstallApplicationScreenDestination
import app.core.contract.PendingTasksScreenDestination
import app.core.contract.PermissionsDestination
import app.core.contract.PermissionsScreenDestination
import app.core.contract.ReceiverTransferringDataScreen
import app.core.contract.TypeSelectionScreen
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.LaunchIntentWithFallBack
import app.navigation.Navigate
import app.nav.NavGraphs
import app.threading.ColorResources
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM

// Actions and navigation events chosen by index
class SenderActionFactory(
    private val actionType: Int
) : () -> Any {
    /**
     * The constant names do not decide the result; only the index passed to the constructor does,
     * so OPEN_SECOND_ACTION (index 2) yields the location permissions route.
     */
    companion object {
        val OPEN_ORIGINAL_ACTION = SenderActionFactory(0)
        val CLOSE_ACTION = SenderActionFactory(1)
        val OPEN_SECOND_ACTION = SenderActionFactory(2)
        val OPEN_WIFI_SETTINGS = SenderActionFactory(3)
        val ACTION_4 = SenderActionFactory(4)
        val ACTION_5 = SenderActionFactory(5)
        val ACTION_6 = SenderActionFactory(6)
        val ACTION_7 = SenderActionFactory(7)
        val ACTION_8 = SenderActionFactory(8)
        val ACTION_9 = SenderActionFactory(9)
        val ACTION_10 = SenderActionFactory(10)
        val ACTION_11 = SenderActionFactory(11)
        val ACTION_12 = SenderActionFactory(12)
        val ACTION_13 = SenderActionFactory(13)
        val ACTION_14 = SenderActionFactory(14)
        val ACTION_15 = SenderActionFactory(15)
        val ACTION_16 = SenderActionFactory(16)
        val ACTION_17 = SenderActionFactory(17)
        val ACTION_18 = SenderActionFactory(18)
        val ACTION_19 = SenderActionFactory(19)
        val ACTION_20 = SenderActionFactory(20)
        val OPEN_WHATSAPP_MARKET = SenderActionFactory(21)
        val OPEN_WHATSAPP_PLAY_STORE = SenderActionFactory(22)
        val ACTION_23 = SenderActionFactory(23)
        val ACTION_24 = SenderActionFactory(24)
        val ACTION_25 = SenderActionFactory(25)
        val ACTION_26 = SenderActionFactory(26)
        val ACTION_27 = SenderActionFactory(27)
        val ACTION_28 = SenderActionFactory(28)
        /**
         * Index 29 has no branch in invoke, so it falls through to the else case.
         */
        val ACTION_29 = SenderActionFactory(29)
    }

    /**
     * The return type is Any, so callers must check the type of the result; Unit and the
     * wrapResult value are not navigation events.
     */
    override fun invoke(): Any {
        return when (actionType) {
            // Several indices share a result: 1, 4, 7, 9, 13 and 27 all give CloseEvent, and 5,
            // 15, 18, 19, 24 and 26 all navigate to TypeSelectionScreen.
            1, 9, 13, 27 -> CloseEvent

            // Opens the Wi-Fi settings screen, with the general settings screen as the intent to
            // use when the first cannot be started.
            3 -> LaunchIntentWithFallBack(
                successIntent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS),
                failureIntent = Intent(android.provider.Settings.ACTION_SETTINGS)
            )

            4 -> CloseEvent

            5 -> Navigate(TypeSelectionScreen)

            7 -> CloseEvent

            // These indices produce no event, only Unit.
            10, 11, 12, 20, 25 -> Unit

            15 -> Navigate(TypeSelectionScreen)

            18, 19, 24, 26 -> Navigate(TypeSelectionScreen)

            // Opens the store listing through the market scheme; index 22 builds the same listing
            // as an http web page.
            21 -> LaunchIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.whatsapp")
                )
            )

            22 -> LaunchIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")
                )
            )

            8 -> Navigate(InstallApplicationScreenDestination)

            14 -> Navigate(ReceiverTransferringDataScreen)

            16 -> Navigate(APkSelectionScreen)

            17 -> Navigate(CustomFilesTypesSelectionScreenDestination)

            23 -> Navigate(CompletedDataScreen)

            0 -> Navigate(NavGraphs.capabilitySelectionGraph)

            // Routes to the permissions screen asking for the view model's location permissions;
            // index 6 instead builds a route through PermissionsDestination for the single install
            // permission.
            2 -> Navigate(
                PermissionsScreenDestination.buildRoute(
                    requiredPermissions = SenderConnectionViewModel.LOCATION_PERMISSIONS
                )
            )

            6 -> Navigate(
                PermissionsDestination.createRoute(
                    permissions = arrayOf(InstallApplicationVM.INSTALL_PERMISSION)
                )
            )

            28 -> Navigate(PendingTasksScreenDestination)

            else -> ColorResources.wrapResult(false)
        }
    }
}
