/*
 * Wraps one of many composable calls as a (Composer, Int) -> Unit value, so it can be passed where
 * a composable lambda is expected. kind picks the call, and first and second are that call's two
 * arguments, cast to the types the chosen branch needs. Most branches pass changedFlags on after
 * ORing it with 1. Kind 28 instead draws a radio list, in which changedFlags holds the selected
 * index. Only kind 28 reads the changed argument given to invoke.
 */
package app.layout

import androidx.compose.runtime.Composer
import app.applications.ApplicationScreens
import app.content.DataContent
import app.content.SectionContent
import app.dashboard.DashboardGrid
import app.effects.EventEffects
import app.home.model.BookmarkRepository
import app.navigation3.ActivationCodeDialogDestination
import app.navigation3.AvailableDataDialogDestination
import app.navigation3.BeamHomeDestination
import app.navigation3.GalriVexScreen
import app.navigation3.ConnectionRequestDialog
import app.navigation3.ConsentScreen
import app.navigation3.ContentSelectionScreen
import app.navigation3.CustomDialog
import app.navigation3.HistoryScreen
import app.navigation3.ImagePreviewRoute
import app.navigation3.ImagePreviewTransferRoute
import app.navigation3.PermissionScreenRoute
import app.navigation3.PermissionScreenTransferRoute
import app.navigation3.PopupScreenRoute
import app.navigation3.PurchaseDataDialogDestination
import app.navigation3.ReceiverConnectionDestination
import app.navigation3.ReceiverTransferDestination
import app.navigation3.SearchingForDevicesDestination
import app.navigation3.SelectionConfirmationDestination
import app.navigation3.SenderConnectionDestination
import app.navigation3.SenderTransferScreen
import app.navigation3.WaitingForSenderScreen
import kotlinx.coroutines.flow.Flow
import navresult.ResultNavigator
import app.share.ShareCrossButton
import transfer.FileInfo
import app.ui.compose2.ScreenComposables
import app.ui.compose5.TextSlotLambda
import app.ui.sections.SettingsComposables
import app.ui2.RadioGroup
import com.brabedor.datatransferapp.filesharing.R

/**
 * first and second are untyped. A wrong pairing with kind only fails with ClassCastException when
 * the lambda is invoked, not when it is constructed.
 */
class ComposeContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val changedFlags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    fun renderContent(composer: Composer, changed: Int) {
        val flags = changedFlags
        // Kinds 5 to 26 all call e on a destination object with second cast to zw.c_2; only the
        // receiver's type differs. Any kind outside 0 to 28 falls to the else branch, which needs
        // a SectionContent and a FileInfo.
        when (kind) {
            // 1 or flags sets the lowest bit on top of changedFlags: flags 4 is passed on as 5,
            // and flags 1 stays 1.
            0 -> ScreenComposables.MenuItemRow(first as BookmarkRepository, second as (Any) -> Unit, composer, xu.ChangedFlags.Y(1 or flags))
            1 -> EventEffects.CollectWithLifecycle(first as Flow, second as (Any?, Any?) -> Unit, composer, xu.ChangedFlags.Y(1 or flags))
            2 -> ShareCrossButton(first as DataContent, second as () -> Unit, composer, xu.ChangedFlags.Y(1 or flags))
            3 -> ScreenComposables.ShowResultDialog(first as ResultNavigator, second as String, composer, xu.ChangedFlags.Y(1 or flags))
            4 -> ApplicationScreens.ShowDialogWithResult(first as String, second as () -> Unit, composer, xu.ChangedFlags.Y(1 or flags))
            5 -> (first as GalriVexScreen).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            6 -> (first as AvailableDataDialogDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            7 -> (first as BeamHomeDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            8 -> (first as ConsentScreen).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            9 -> (first as ConnectionRequestDialog).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            10 -> (first as ActivationCodeDialogDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            11 -> (first as ContentSelectionScreen).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            12 -> (first as CustomDialog).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            13 -> (first as HistoryScreen).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            14 -> (first as ImagePreviewRoute).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            15 -> (first as SearchingForDevicesDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            16 -> (first as SelectionConfirmationDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            17 -> (first as PermissionScreenTransferRoute).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            18 -> (first as PopupScreenRoute).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            19 -> (first as PurchaseDataDialogDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            20 -> (first as ReceiverConnectionDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            21 -> (first as ReceiverTransferDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            22 -> (first as WaitingForSenderScreen).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            23 -> (first as PermissionScreenRoute).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            24 -> (first as SenderConnectionDestination).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            25 -> (first as SenderTransferScreen).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            26 -> (first as ImagePreviewTransferRoute).e(second as zw.c_2, composer, xu.ChangedFlags.Y(1 or flags))
            27 -> DashboardGrid(first as androidx.compose.foundation.layout.d_2, second as List<*>, composer, xu.ChangedFlags.Y(1 or flags))
            // changed and 0xb keeps bits 0, 1 and 3. The test passes only when bit 1 is the only
            // one of them set: changed 2 or 6 passes (6 and 0xb is 2), while 3 or 10 fails.
            28 -> {
                // Skip the whole group when the composer reports nothing changed
                if ((changed and 0xb) == 2) {
                    // When A() returns true, O() runs and the branch returns before any row is
                    // emitted. Otherwise every row is composed.
                    val skipComposer = composer as Composer
                    if (skipComposer.A()) {
                        skipComposer.O()
                        return
                    }
                }
                // The list must hold Strings, and second must accept an Int. Each item becomes one
                // radio button, so an empty list draws nothing.
                val list = first as List<*>
                val onClick = second as (Int) -> Unit

                list.forEachIndexed { index, item ->
                    val text = item as String
                    // Here flags is the selected index from the secondary constructor. With items
                    // A, B and C and a selectedIndex of 1, only B is selected; -1 or 3 selects
                    // none.
                    val selected = flags == index
                    val composerImpl = composer as Composer
                    // For each row, T(345083653) comes before the handler lookup and s(false)
                    // comes after it, so the two calls stay paired per row.
                    composerImpl.T(345083653)
                    // Reuse the remembered click handler unless the callback or index changed
                    val inputsChanged = composerImpl.g(onClick) or composerImpl.e(index)
                    var remembered = composerImpl.J()
                    // A new lambda is built and handed to e0 when either input changed or J
                    // returned v00.a_2.m. Otherwise the lambda stored on an earlier pass is
                    // reused. It captures this row's index, so a tap on row 2 calls onClick(2).
                    if (inputsChanged || remembered === v00.a_2.m) {
                        remembered = { onClick(index) }
                        composerImpl.e0(remembered)
                    }
                    val onClickFn = remembered as () -> Unit
                    composerImpl.s(false)
                    RadioGroup.RadioButton(
                        selected,
                        onClickFn,
                        null,
                        false,
                        y.d_2.v(composerImpl, -1840063348, TextSlotLambda(text, 2)),
                        null,
                        b0.h_2.J(R.color.blue, composerImpl),
                        b0.h_2.J(R.color.dark_grey, composerImpl),
                        null,
                        composerImpl,
                        24576,
                        300
                    )
                }
            }
            else -> SettingsComposables.SettingsSection(first as SectionContent, second as FileInfo, composer, xu.ChangedFlags.Y(1 or flags))
        }
    }

    /**
     * Delegates to renderContent, which lets an instance stand in wherever a composable function
     * value is required.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }

    /**
     * Builds the radio-list kind: list goes to first and onSelect to second. selectedIndex is
     * stored in changedFlags, and that branch compares it with the row index instead of ORing it
     * with 1.
     */
    constructor(list: List<*>, selectedIndex: Int, onSelect: (Int) -> Unit) : this(list, onSelect, selectedIndex, 28)
}
