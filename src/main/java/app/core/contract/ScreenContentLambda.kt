/*
 * Holds one deferred composable call as a function of Composer and Int, so a single class can
 * stand in for many screens and rows. The constructor stores a receiver, an argument, a
 * changed-flags value and a kind. invoke hands off to render, which picks a target by kind and
 * casts receiver and argument to the types that target needs. It then calls the target with the
 * composer and the stored flags with bit 0 set. The fallback branch builds a fresh instance with
 * kind 29 for the next re-run, so this class also creates instances of itself.
 */
package app.core.contract

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.account.AppInfo2
import androidx.compose.foundation.layout.e_2
import app.backup.model.ContactSource
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData
import com.zalrozo.beam.dashboard.activities.resource_missing.ResourceMissingActivity
import composables.ScreenComposables
import app.ui.helpers.HashUtils
import app.home.model.HomeMultiRowItem
import app.home.model.HomeSingleRowItem
import app.menu.items.ListItem
import app.menu.items.ListRow
import kotlin.jvm.internal.Lambda
import mapping.CapitalizationMapper
import app.navigation6.ConsentScreenDestination
import app.navigation6.CustomDialogDestination
import app.navigation6.HomeDestination
import app.navigation6.MediaGroupDestination
import app.navigation6.JalneRoPreviewDestination
import app.navigation6.MediaInformationDialogDestination
import app.navigation6.MediaListPreviewDestination
import app.navigation6.MediaListScreenDestination
import app.navigation6.PermissionScreenDestination
import app.navigation6.PopupScreenDestination
import app.navigation6.SpecificMediaGroupDestination
import app.ui.restore.ContactListCallback
import app.ui.restore.RestoreBackupUiState
import navresult.ResultNavigator
import rows.AwaitHelper
import app.ui.layout.w_2
import scope.NavContentScope
import ui.StateHolder
import app.format.units.ApkMode
import viewmodel.ViewModelScopes
import xu.ChangedFlags
import screens.ScreenComposables as ScreensScreenComposables
import shared.ScreenComposables as SharedScreenComposables

/**
 * receiver and argument are untyped, and each kind fixes what they must hold; a mismatch fails
 * with ClassCastException at the cast in render. Kinds 0 to 28 each have their own branch, and any
 * other value, 29 included, goes to the fallback branch.
 */
class ScreenContentLambda(
    val receiver: Any?,
    val argument: Any?,
    val changed: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Re-runs the composable selected by kind with the stored receiver and argument.
    fun render(composer: Composer, changedFlags: Int) {
        // Kinds 0 to 4 and 8 to 18 are navigation destinations whose apply runs with argument as
        // the NavContentScope receiver. The other kinds pass receiver and argument as the first
        // two parameters of a static composable, usually an item plus its callback.
        when (kind) {
            // Bit 0 is OR-ed into a copy of the stored flags before ChangedFlags.Y, so changed itself is
            // never modified and every re-run starts from the same value.
            0 -> (receiver as SenderConnectionScreen).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            1 -> (receiver as SenderDashboardScreen).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            2 -> (receiver as SenderTransferringDataScreen).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            3 -> (receiver as TypeSelectionScreen).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            4 -> (receiver as WaitingForSenderScreen).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            // Kinds 5 and 6 pair an item with a callback typed to that item's class, so argument
            // must accept exactly that type.
            5 -> ScreenComposables.AppItemRow(receiver as AppInfo2, argument as (AppInfo2) -> Unit, composer, ChangedFlags.Y(changed or 1))
            6 -> ScreenComposables.ApkModeSelector(receiver as ApkMode, argument as (ApkMode) -> Unit, composer, ChangedFlags.Y(changed or 1))
            7 -> ViewModelScopes.ShowCustomDialog(receiver as ResultNavigator, argument as CustomDialogData, composer, ChangedFlags.Y(changed or 1))
            8 -> (receiver as ConsentScreenDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            9 -> (receiver as CustomDialogDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            10 -> (receiver as HomeDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            11 -> (receiver as MediaGroupDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            12 -> (receiver as JalneRoPreviewDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            13 -> (receiver as MediaInformationDialogDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            14 -> (receiver as MediaListPreviewDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            15 -> (receiver as MediaListScreenDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            16 -> (receiver as PermissionScreenDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            17 -> (receiver as PopupScreenDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            18 -> (receiver as SpecificMediaGroupDestination).apply(argument as NavContentScope, composer, ChangedFlags.Y(changed or 1))
            19 -> SharedScreenComposables.RescanButton(receiver as StateHolder, argument as (Boolean) -> Unit, composer, ChangedFlags.Y(changed or 1))
            20 -> ScreensScreenComposables.showTitleBar(receiver as String, argument as (String) -> Unit, composer, ChangedFlags.Y(changed or 1))
            21 -> CapitalizationMapper.map(receiver as ListItem, argument as (ListItem) -> Unit, composer, ChangedFlags.Y(changed or 1))
            22 -> ScreenComposables.RestoreScreenDialog(receiver as RestoreBackupUiState, argument as ContactListCallback, composer, ChangedFlags.Y(changed or 1))
            23 -> AwaitHelper.showRow(receiver as ListRow, argument as (ListRow) -> Unit, composer, ChangedFlags.Y(changed or 1))
            24 -> ScreenComposables.ContactSourceItem(receiver as ContactSource, argument as (ContactSource) -> Unit, composer, ChangedFlags.Y(changed or 1))
            // Here the receiver is the activity itself, and the argument is the w_2 value handed
            // to its bannerSlot.
            25 -> (receiver as ResourceMissingActivity).bannerSlot(argument as w_2, composer, ChangedFlags.Y(changed or 1))
            // Both values are functions here: the receiver takes one argument and the argument
            // takes none.
            26 -> ViewModelScopes.ActionButton(receiver as (Any?) -> Unit, argument as () -> Unit, composer, ChangedFlags.Y(changed or 1))
            27 -> ScreenComposables.HomeMultiRowItem(receiver as HomeMultiRowItem, argument as (Any?, Any?) -> Unit, composer, ChangedFlags.Y(changed or 1))
            28 -> ScreenComposables.HomeSingleRowItem(receiver as HomeSingleRowItem, argument as (Any?, Any?) -> Unit, composer, ChangedFlags.Y(changed or 1))
            else -> {
                HashUtils.check(receiver)
                val onClick = argument as (Any?, Any?) -> Unit
                val flags = ChangedFlags.Y(changed or 1)
                val composerImpl = composer as Composer
                composerImpl.U(350379732)
                // When flags has no bits in 0xe, the first input's flag comes from
                // composerImpl.g(receiver): 4 if it returns true, 2 otherwise. For flags 0 with g
                // false, dirty is 2.
                val dirty = if ((flags and 0xe) == 0) (if (composerImpl.g(receiver)) 4 else 2) or flags else flags
                // dirty gains 32 or 16 from composerImpl.i(onClick) only when flags has no bits in
                // 0x70. The result masked with 0x5b must equal 18, and composerImpl.A() must
                // return true, to skip the Modifier branch and reach composerImpl.O(). For flags 0
                // with g false and i false, 2 or 16 is 18, and 18 and 0x5b is 18, so A() alone
                // decides. With i true instead, 34 and 0x5b is 2, so the Modifier branch runs.
                if (((if ((flags and 0x70) == 0) dirty or (if (composerImpl.i(onClick)) 32 else 16) else dirty) and 0x5b) != 18 || !composerImpl.A()) {
                    e_2.g(Modifier.Companion)
                    throw NullPointerException()
                }
                composerImpl.O()
                // When composerImpl.u() yields null, no lambda is stored for later runs.
                val recomposeScope = composerImpl.u()
                if (recomposeScope != null) {
                    // The re-run keeps the receiver, onClick and flags, with kind 29.
                    recomposeScope.d = ScreenContentLambda(receiver, onClick, flags, 29)
                }
            }
        }
    }

    /**
     * Function2 callers and direct render calls reach the same dispatch. Every branch builds its
     * flags from the stored changed rather than from the Int passed in here.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
