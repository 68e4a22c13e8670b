/*
 * Wraps one of many composable calls in a two-argument function that takes a Composer and an int;
 * kind chooses the call, and first and second hold its arguments. changed is forwarded as the
 * call's changed value, in most kinds after passing through xu.ChangedFlags.Y. Kinds 8 to 12 and
 * 14 upward call e on a destination or screen held in first, handing it second as a zw.c_2. The
 * int argument is read on every call, but only kind 1 uses it.
 */
package app.dispatch4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.AnnotatedString
import app.battery.life.BatteryLifeUiState
import app.battery.screen.StatusContent
import app.core.contract.APkSelectionScreen
import app.core.contract.GalriVexScreen
import app.core.contract.CompletedDataScreen
import app.core.contract.ConnectionRequestDialogDestination
import app.core.contract.ConsentScreenDestination
import app.core.contract.CustomDialogDestination
import app.core.contract.CustomFilesTypesSelectionScreenDestination
import app.core.contract.InstallApplicationScreenDestination
import app.core.contract.PendingTasksScreenDestination
import app.core.contract.PermissionsCapabilitySelectionDestination
import app.core.contract.PermissionsDestination
import app.core.contract.PermissionsScreenDestination
import app.core.contract.QrCodeScreenReceiver
import app.core.contract.QrLandingScreenReceiver
import app.core.contract.ReceiverConnectionScreen
import app.core.contract.ReceiverTransferringDataScreen
import app.dashboard.api.BatteryLifeDestination
import app.dashboard.api.BatteryStatusDestination
import app.dashboard.api.BatteryUsageDestination
import app.dashboard.api.HomeDestination
import app.dashboard.api.PermissionDestination
import app.items.ItemsSection
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val kind: Int // selects which composable call this lambda makes
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * index is stored in changed and kind is fixed to 1, so the kind 1 branch passes the index
     * unconverted as e's first argument.
     */
    constructor(index: Int, provider: v0.t_2, key: Any?) : this(provider, key, index, 1)

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // p2 is cast to Number for every kind, so a non-numeric second argument throws even when
        // flags goes unused.
        val flags = (p2 as Number).toInt()
        // Kinds 0 to 28 have their own branches; 29 and any other value, including negatives, fall
        // to the last branch.
        when (kind) {
            0 -> {
                // Every kind except 1 and 5 sets bit 0 on `changed` before passing it through
                // xu.ChangedFlags.Y.
                androidx.compose.foundation.a_2.b(
                    first as Modifier,
                    second as (Any?) -> Unit,
                    composer,
                    xu.ChangedFlags.Y(changed or 1)
                )
            }
            1 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                (first as v0.t_2).e(changed, second, composer, 64)
            }
            2 -> {
                val parent = first as AnnotatedString
                val keys = second as List<Nothing>
                a1.f_2.a(parent, keys, composer, xu.ChangedFlags.Y(changed or 1))
            }
            3 -> {
                val parent = first as Array<k1.t1_2>
                val content = second as Function2<Any?, Any?, Unit>
                // copyOf passes a new array holding the same elements, so writes into the passed
                // array do not reach first.
                a0.b_2.m(parent.copyOf(), content, composer, xu.ChangedFlags.Y(changed or 1))
            }
            4 -> {
                a0.b_2.l(first as k1.t1_2, second as Function2<Any?, Any?, Unit>, composer, xu.ChangedFlags.Y(changed or 1))
            }
            5 -> {
                val content = first as s1.p_2
                // Here bit 0 is set on the result of Y rather than on changed before Y. For
                // changed 4, kind 5 passes Y(4) or 1 where the other kinds pass Y(5).
                content.r(second, composer, xu.ChangedFlags.Y(changed) or 1)
            }
            6 -> {
                androidx.compose.ui.platform.a1_2.a(first as AndroidComposeView, second as Function2<Any?, Any?, Unit>, composer, xu.ChangedFlags.Y(changed or 1))
            }
            7 -> {
                // Both element types are Nothing, but generics are erased at runtime, so these
                // casts only check for List and Collection.
                ItemsSection(first as List<Nothing>, second as Collection<Nothing>, composer, xu.ChangedFlags.Y(changed or 1))
            }
            8 -> {
                val batteryDestination = first as BatteryLifeDestination
                // Each destination branch has the same shape and differs only in the type first is
                // cast to. If first has the wrong type, the cast throws ClassCastException; the
                // call does not fall through to another branch.
                batteryDestination.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            9 -> {
                val batteryStatusDestination = first as BatteryStatusDestination
                batteryStatusDestination.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            10 -> {
                val batteryUsageDestination = first as BatteryUsageDestination
                batteryUsageDestination.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            11 -> {
                val d = first as HomeDestination
                d.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            12 -> {
                val permissionDestination = first as PermissionDestination
                permissionDestination.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            13 -> {
                // Kind 13 is the only kind from 8 to 28 that does not call e on first; instead it
                // passes the state and click handler to StatusContent.
                val uiState = first as BatteryLifeUiState
                val onClick = second as (Any?) -> Unit

                StatusContent(uiState, onClick, composer, xu.ChangedFlags.Y(changed or 1))
            }
            14 -> {
                val segmentContainer = first as APkSelectionScreen
                segmentContainer.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            15 -> {
                val d = first as GalriVexScreen
                d.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            16 -> {
                val container = first as CompletedDataScreen
                container.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            17 -> {
                val serverSendInfoScreen = first as ConnectionRequestDialogDestination
                serverSendInfoScreen.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            18 -> {
                val screen = first as ConsentScreenDestination
                screen.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            19 -> {
                val otherCapabilitiesContainer = first as CustomDialogDestination
                otherCapabilitiesContainer.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            20 -> {
                val console = first as CustomFilesTypesSelectionScreenDestination
                console.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            21 -> {
                val f = first as InstallApplicationScreenDestination
                f.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            22 -> {
                val d = first as PendingTasksScreenDestination
                d.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            23 -> {
                val dispatchContainer = first as PermissionsCapabilitySelectionDestination
                dispatchContainer.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            24 -> {
                val container = first as PermissionsDestination
                container.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            25 -> {
                val container = first as PermissionsScreenDestination
                container.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            26 -> {
                val qrCodeScreen = first as QrCodeScreenReceiver
                qrCodeScreen.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            27 -> {
                val receiverDestinationProvider = first as QrLandingScreenReceiver
                receiverDestinationProvider.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            28 -> {
                val matcher = first as ReceiverConnectionScreen
                matcher.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
            else -> {
                // Reached for kind 29 and for any unlisted kind, so a bad kind surfaces here as a
                // ClassCastException unless first happens to be this screen type.
                val screen = first as ReceiverTransferringDataScreen
                screen.e(second as zw.c_2, composer, xu.ChangedFlags.Y(changed or 1))
            }
        }
    }
}
