/*
 * Maps a fixed integer variant to a navigation event, a state holder or Unit, packaged as a
 * no-argument function. The companion object pre-creates one instance for each variant 0 to 29,
 * and invoke builds a fresh result on every call. Results come in five kinds: Navigate with a
 * route or destination, NavigateWithUri, CloseEvent, Unit from the empty branches, and, for
 * variant 21 only, a new mutable long state. Callers receive Any? and must check the result's type
 * before using it.
 */
package app.ui.compose5

import android.os.Build
import androidx.compose.runtime.mutableLongStateOf
import app.codec.AppTypeCodec
import app.helper.CoroutineHelper
import app.home2.HomeNavigationType
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import app.navigation6.JalneRoPreviewDestination
import app.navigation6.MediaListPreviewDestination
import app.navigation6.PermissionScreenDestination
import app.navigation6.SpecificMediaGroupDestination
import app.ui.restore.ActionShowBackupsListToProcessing
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.permission.api.model.PermissionType

class PermissionRouteFactory(private val variant: Int) : () -> Any? {
    // Variants without a destination of their own yield CloseEvent.
    override fun invoke(): Any? = when (variant) {
        // Empty braces evaluate to Unit, not null. The same holds for variants 23, 27 and 28.
        0 -> {}
        // Opens the permission screen for the consent media permission. Below SDK 30, write
        // storage is also passed as optional. From SDK 30 on, the optional list is null.
        1 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(ConsentScreenViewModel.mediaPermission),
                optionalPermissions = if (Build.VERSION.SDK_INT < 30) arrayOf(
                    PermissionType.WRITE_STORAGE
                ) else null
            )
        )

        2 -> CloseEvent
        // Builds the route string by appending the serialized HOME navigation type as the
        // navigationType query value.
        3 -> Navigate(
            CoroutineHelper.routeOf(
                "home_screen?navigationType=" + AppTypeCodec.serialize(HomeNavigationType.HOME)
            )
        )

        // Same as variant 1, but uses HomeVM's media permission.
        4 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(HomeVM.mediaPermission),
                optionalPermissions = if (Build.VERSION.SDK_INT < 30) arrayOf(
                    PermissionType.WRITE_STORAGE
                ) else null
            )
        )

        5 -> CloseEvent
        // Requests write storage alone, with no optional list. Variant 15 produces the same route.
        6 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(PermissionType.WRITE_STORAGE)
            )
        )

        7 -> CloseEvent
        8 -> CloseEvent
        9 -> Navigate(SpecificMediaGroupDestination)
        10 -> CloseEvent
        11 -> Navigate(JalneRoPreviewDestination)
        12 -> CloseEvent
        13 -> CloseEvent
        14 -> CloseEvent
        15 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(PermissionType.WRITE_STORAGE)
            )
        )

        16 -> CloseEvent
        17 -> CloseEvent
        18 -> CloseEvent
        19 -> CloseEvent
        20 -> Navigate(MediaListPreviewDestination)
        // Creates a new state on each call, holding the wall-clock time in milliseconds at the
        // moment invoke runs, so repeated calls start from later times.
        21 -> mutableLongStateOf(System.currentTimeMillis())
        22 -> CloseEvent
        23 -> {}
        24 -> Navigate(ActionShowBackupsListToProcessing(CCFeatures.BACKUP_AND_RESTORE))
        // Branch order does not affect the result. The when matches by value and every case is a
        // distinct constant, so 25 may follow 28.
        26 -> CloseEvent
        27 -> {}
        28 -> {}
        25 -> NavigateWithUri(ShowBackupListViewModel.permissionUri)
        // Variant 29 and any value outside 0 to 29 produce the same consent permission URI.
        29 -> NavigateWithUri(ConsentViewModel.permissionUri)
        else -> NavigateWithUri(ConsentViewModel.permissionUri)
    }

    companion object {
        /**
         * invoke keeps no state between calls, so each shared instance can be reused for every
         * request of its variant.
         */
        @JvmField val ROUTE_0 = PermissionRouteFactory(0)
        @JvmField val ROUTE_1 = PermissionRouteFactory(1)
        @JvmField val ROUTE_2 = PermissionRouteFactory(2)
        @JvmField val ROUTE_3 = PermissionRouteFactory(3)
        @JvmField val ROUTE_4 = PermissionRouteFactory(4)
        @JvmField val ROUTE_5 = PermissionRouteFactory(5)
        @JvmField val ROUTE_6 = PermissionRouteFactory(6)
        @JvmField val ROUTE_7 = PermissionRouteFactory(7)
        @JvmField val ROUTE_8 = PermissionRouteFactory(8)
        @JvmField val ROUTE_9 = PermissionRouteFactory(9)
        @JvmField val ROUTE_10 = PermissionRouteFactory(10)
        @JvmField val ROUTE_11 = PermissionRouteFactory(11)
        @JvmField val ROUTE_12 = PermissionRouteFactory(12)
        @JvmField val ROUTE_13 = PermissionRouteFactory(13)
        @JvmField val ROUTE_14 = PermissionRouteFactory(14)
        @JvmField val ROUTE_15 = PermissionRouteFactory(15)
        @JvmField val ROUTE_16 = PermissionRouteFactory(16)
        @JvmField val ROUTE_17 = PermissionRouteFactory(17)
        @JvmField val ROUTE_18 = PermissionRouteFactory(18)
        @JvmField val ROUTE_19 = PermissionRouteFactory(19)
        @JvmField val ROUTE_20 = PermissionRouteFactory(20)
        @JvmField val ROUTE_21 = PermissionRouteFactory(21)
        @JvmField val ROUTE_22 = PermissionRouteFactory(22)
        @JvmField val ROUTE_23 = PermissionRouteFactory(23)
        @JvmField val ROUTE_24 = PermissionRouteFactory(24)
        @JvmField val ROUTE_25 = PermissionRouteFactory(25)
        @JvmField val ROUTE_26 = PermissionRouteFactory(26)
        @JvmField val ROUTE_27 = PermissionRouteFactory(27)
        @JvmField val ROUTE_28 = PermissionRouteFactory(28)
        @JvmField val ROUTE_29 = PermissionRouteFactory(29)
    }
}
