/*
 * Packs five untyped values, a flags word and a kind selector into one two-argument function that
 * a Composer can call to draw again. invoke takes the Composer and an Int from its parameters and
 * calls render, which picks the target by kind and casts each value to the parameter type that
 * target expects. Kinds 0 to 10 have their own targets, and all other values, negative ones
 * included, reach NavigationHost. A value of the wrong type is only detected when render runs: a
 * ClassCastException, or a NullPointerException when null is cast to a non-null type.
 */
package app.ui.compose3

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.o_2
import androidx.navigation.q0_2
import app.ads.events.AdEventListener
import app.ads.events.AdFormat
import app.ads.flow.AdEventStream
import ad.AdModule
import addlink.AddLinkUiState
import app.categoryitems.CategoryItemDateHolder
import app.bookmarks.model.CategoryItem
import app.bookmarks.model.ComposeDestination
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import app.dialog.DialogType
import ui.StateHolder
import app.items.ItemsEvents
import app.items.ItemsState
import app.nav.config.NavigationConfig
import permission.PermissionRequester
import app.push.PushNotificationUiState
import app.scaffold.ScaffoldState
import app.contract.Session
import app.transfer2.DialogComponents
import app.ui.compose2.ComposeScreens
import app.ui.details.DataDetails
import app.ui.flags.FlagUtils
import app.ui.helpers.CategorySections
import app.home2.HomeUiState
import app.ui.layout.Growing
import app.ui.mapping.CapitalizationMapper
import app.ui.screens.ScreenContents
import app.ui.shared.ScreenComposables
import app.ui.view.ViewState
import app.ui3.WindowSizeClass
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogButtons
import kotlin.jvm.internal.Lambda

/**
 * Lambda forms that dispatch to specific composable functions,
 * preserving arg types.
 */
class DispatchLambdaAlt(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 calls arg0 itself with the remaining four values through call4 and sets bit 0
            // after updateFlags, while all other kinds set it on flags before updateFlags. For
            // flags = 2, kind 0 sends updateFlags(2) or 1 and the rest send updateFlags(3).
            0 -> (arg0 as ComposableLambda).call4(arg1, arg2, arg3, arg4, composer, FlagUtils.updateFlags(flags) or 1)
            1 -> {
                // Kinds 1 and 2 both start with a StateHolder and end with a list and a
                // one-argument callback. Kind 2 adds a ViewState first, so the window size class
                // sits in arg1 for kind 1 but in arg2 for kind 2.
                ScreenComposables.ClonePageContent(
                    arg0 as StateHolder, arg1 as WindowSizeClass, arg2 as HomeUiState,
                    arg3 as List<*>, arg4 as (Any?) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            2 -> {
                ScreenContents.StateListContent(
                    arg0 as StateHolder, arg1 as ViewState, arg2 as WindowSizeClass,
                    arg3 as List<*>, arg4 as (Any?) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            3 -> {
                // Kinds 3 to 5 all take the Activity in arg2. Kind 3 puts its no-argument callback
                // last, while kinds 4 and 5 take it in arg3 and end with a one-argument callback.
                CapitalizationMapper.ActivityContent(
                    arg0 as ItemsState, arg1 as ItemsEvents, arg2 as Activity,
                    arg3 as WindowSizeClass, arg4 as () -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            4 -> {
                DialogComponents.PushNotificationDialog(
                    arg0 as WindowSizeClass, arg1 as PushNotificationUiState, arg2 as Activity,
                    arg3 as () -> Unit, arg4 as (Any?) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            5 -> {
                ComposeScreens.AppScaffold(
                    arg0 as WindowSizeClass, arg1 as ScaffoldState, arg2 as Activity,
                    arg3 as () -> Unit, arg4 as (Any?) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            6 -> {
                // Kind 6 needs the ad event stream, its listener, the Activity, the ad module and
                // the ad format, in that order. The cast does not check AdModule's type arguments.
                ScreenComposables.CollectFullScreenAd(
                    arg0 as AdEventStream,
                    arg1 as AdEventListener,
                    arg2 as Activity,
                    arg3 as AdModule<*, *>,
                    arg4 as AdFormat,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            7 -> {
                // Kinds 7 and 8 both start with a Growing value and carry a list in arg2. Their
                // other three values differ, so the kind must match the values that were captured.
                ScreenContents.ShowAddLinkScreen(
                    arg0 as Growing, arg1 as AddLinkUiState, arg2 as List<*>,
                    arg3 as AddLinkScreenViewModel, arg4 as ComposeDestination,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            8 -> {
                CategorySections.CategoryItemsSection(
                    arg0 as Growing, arg1 as Category, arg2 as List<*>,
                    arg3 as CategoryItemDateHolder, arg4 as (CategoryItem) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            9 -> {
                // Kind 9 takes two Action values in arg3 and arg4. The cast cannot tell them
                // apart, so only the constructor call sets their order.
                DialogButtons.ActionButtons(
                    arg0 as ButtonVariant, arg1 as DialogType, arg2 as DialogSensitivity, arg3 as Action, arg4 as Action,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            // Kind 10 calls a member of the PermissionRequester in arg0 instead of a static
            // composable and passes it the other four values. The two List casts check only for a
            // List, not for its element type.
            10 -> {
                (arg0 as PermissionRequester).requestPermissionsContent(
                    arg1 as List<*>, arg2 as List<*>, arg3 as AppType, arg4 as (Boolean) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            else -> {
                // Every kind other than 0 to 10 ends up here. arg3 is checked only as a
                // three-parameter function; its parameter types are not checked.
                DataDetails.NavigationHost(
                    arg0 as Session, arg1 as q0_2, arg2 as o_2,
                    arg3 as Function3<*, *, *, *>, arg4 as NavigationConfig,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
        }
    }

    /**
     * Every kind takes the same path. p1 must be a Composer and p2 a Number, or the cast throws
     * before render runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // p2 may be any Number. toInt truncates fractional values, so 3.9 becomes 3.
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            2 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            3 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            4 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            5 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            6 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            7 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            8 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            9 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            10 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
