/*
 * Holds two arguments, a flags value and a selector, and on each invocation calls one of 28
 * targets with the two arguments cast to that target's parameter types, plus the Composer. The
 * selector alone decides the target: 0 to 26 map to fixed branches, and every other value falls to
 * the last one. The arguments must therefore match the selector; a mismatch in a checked cast
 * fails with an exception only when the content is composed. invoke forwards to render, so one
 * instance can be passed wherever a (Composer?, Int) -> Unit block is expected.
 */
package app.bookmarks3

import android.content.Context
import androidx.compose.runtime.Composer
import app.intent.AddCategoryDestination
import app.intent.AddLinkDestination
import app.intent.CategoryItemsDestination
import app.intent.CategoryListDestination
import app.intent.ConfirmationDialogDestination
import app.intent.ConsentDestination
import app.intent.PopupDestination
import app.intent.ToastDialogDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.zalrozo.common.ui.dialog.compose.DialogComposables
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import app.share.ui.ComposeHelpers
import app.pairing.ReceiverConnectionUiState
import app.pairing.SenderConnectionUiState
import details.DataDetails
import app.transfer2.DialogComponents
import networkdestinations.AnimationScopeDestination
import app.ui.screens4.NetworkConsentDestination
import app.ui.screens4.NetworkInformationDestination
import app.ui.screens4.PermissionScreenDestination
import app.ui.screens4.PopupScreenDestination
import app.ui.screens4.SpeedTestScreenDestination
import app.apptype.PermissionItem
import screens.ScreenComposables
import app.ui.helpers.UiHelpers

/** Re-runs the composable chosen by [selector] with the captured arguments. */
class ComposableContentLambda(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val flags: Int,
    private val selector: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Generic arguments are erased at run time, so casts to Function1<Any?, Unit>, List<Nothing>
     * and List<String> check only the raw type. A wrong parameter or element type fails later,
     * inside the callee.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(composer: Composer?, changed: Int) {
        // Every branch passes flags or 1, which turns the lowest bit on: flags 0 becomes 1, flags
        // 6 becomes 7, and flags 5 stays 5.
        when (selector) {
            // Selectors 0, 23 and 24 and the final branch share one shape: a first value plus a
            // Function1 callback in secondArg.
            0 -> DataDetails.DataDetailsContent(
                this.firstArg as DataDetailsState,
                this.secondArg as Function1<Any?, Unit>,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            // Selectors 1 and 2 both take a ComposeDialogConfiguration. They differ only in the
            // first value, which is a navigation-library object here and a DestinationsNavigator
            // in selector 2.
            1 -> ScreenComposables.ComposeDialog(
                this.firstArg as androidx.navigation.x_2,
                this.secondArg as ComposeDialogConfiguration,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            2 -> ScreenComposables.NavigatorComposeDialog(
                this.firstArg as DestinationsNavigator,
                this.secondArg as ComposeDialogConfiguration,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            // Selectors 3 to 10 share one pattern: firstArg is the destination object, and its
            // member e is called with secondArg cast to zw.c_2. A new destination needs a branch
            // of the same shape with an unused selector value.
            3 -> (this.firstArg as AddCategoryDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            4 -> (this.firstArg as AddLinkDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            5 -> (this.firstArg as CategoryItemsDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            6 -> (this.firstArg as CategoryListDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            7 -> (this.firstArg as ConfirmationDialogDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            8 -> (this.firstArg as ConsentDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            9 -> (this.firstArg as PopupDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            10 -> (this.firstArg as ToastDialogDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            11 -> ComposeHelpers.LifecycleObserverEffect(
                this.firstArg as androidx.lifecycle.h0_2,
                this.secondArg as androidx.lifecycle.c0_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            12 -> DialogComposables.DialogBody(
                this.firstArg as s0.t_2,
                this.secondArg as DialogConfiguration,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            // Both casts erase to List, so they only check that each value is a list, and an empty
            // list passes either cast.
            13 -> UiHelpers.ItemLists(
                this.firstArg as List<Nothing>,
                this.secondArg as List<String>,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            // Selectors 14 to 19 repeat the destination pattern of selectors 3 to 10 for a second
            // group of destination objects.
            14 -> (this.firstArg as AnimationScopeDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            15 -> (this.firstArg as NetworkConsentDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            16 -> (this.firstArg as NetworkInformationDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            17 -> (this.firstArg as PermissionScreenDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            18 -> (this.firstArg as PopupScreenDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            19 -> (this.firstArg as SpeedTestScreenDestination).e(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            // Casting null to String throws, so a null in either argument fails here rather than
            // in the callee.
            20 -> ComposeHelpers.TextPairContent(
                this.firstArg as String,
                this.secondArg as String,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            21 -> DataDetails.PermissionItemContent(
                this.firstArg as PermissionItem,
                this.secondArg as ii.p_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            // The receiver state is secondArg here, while the sender state in selector 23 is
            // firstArg, so keep the argument order straight when building instances.
            22 -> ScreenComposables.UiStateColumn(
                this.firstArg as s0.w_2,
                this.secondArg as ReceiverConnectionUiState,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            23 -> DataDetails.SenderConnectionContent(
                this.firstArg as SenderConnectionUiState,
                this.secondArg as Function1<Any?, Unit>,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            24 -> wd.a_2.f0(
                this.firstArg as Context,
                this.secondArg as Function1<Any?, Unit>,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            25 -> DialogComponents.DialogHost(
                this.firstArg as ax.k_2,
                this.secondArg as androidx.navigation.q0_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            // Selector 26 and the else branch both call member a on the cast firstArg. The else
            // branch takes every unlisted selector, including negative values and anything above
            // 26, and casts firstArg to yw.l_2.
            26 -> (this.firstArg as rw.a_2).a(
                this.secondArg as zw.c_2,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )

            else -> (this.firstArg as yw.l_2).a(
                this.secondArg as Function1<Any?, Unit>,
                composer,
                xu.ChangedFlags.Y(flags or 1)
            )
        }
    }

    override fun invoke(composer: Composer?, changed: Int) {
        render(composer, changed)
    }
}
