/*
 * Bundles a flags word, a kind selector and four untyped values into one two-argument function
 * that a Composer can call back to draw a screen again. invoke unpacks the Composer and an Int
 * from its parameters and calls render, which uses kind to pick the composable and casts the four
 * values to that composable's parameter types. Kinds 0 to 11 each have their own target, and every
 * other value, negative ones included, falls through to DetailsText. Because the constructor
 * accepts Any?, a value of the wrong type only shows up as an exception at its cast inside render,
 * not when the lambda is built.
 */
package app.ui.compose3

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.categoryitems.CategoryItemDateHolder
import app.bookmarks.model.CategoryItem
import app.screens.ConsentUiState
import app.contacts.ContactsSettings
import app.contacts.ContactsUiState
import app.nav.Navigator
import app.nav.result.NavResultRecipient
import navresult.PermissionResultRecipient
import state.NetworkState
import app.search.SearchSettings
import app.search.SearchUiState
import app.transfer2.DialogComponents
import app.ui.compose2.ComposeScreens
import app.ui.details.DataDetails
import app.ui.flags.FlagUtils
import app.ui.info.InfoScreens
import app.ui.layout.LayoutScope
import app.ui.mapping.CapitalizationMapper
import app.ui.screens.ScreenContents
import app.ui.shared.ScreenComposables
import app.ui3.WindowSize
import app.ui3.WindowSizeClass
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that captures four arguments and, depending on [kind],
 * dispatches to one of several composable functions.
 */
class DispatchLambda(
    @JvmField val flags: Int,
    @JvmField val kind: Int,
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 treats arg0 as the callable itself and forwards the other three values
            // through call3. Here bit 0 is ORed into the result of updateFlags, while every other
            // kind ORs it into flags before calling updateFlags: with flags = 4, kind 0 passes
            // updateFlags(4) or 1 and the rest pass updateFlags(5).
            0 -> (arg0 as ComposableLambda).call3(arg1, arg2, arg3, composer, FlagUtils.updateFlags(flags) or 1)
            1 -> {
                // A function-type cast such as (Any?) -> Unit checks only that the value is a
                // function of that arity, not its parameter types, so a lambda with the wrong
                // parameter type fails later, when it is called. List<*> casts likewise check only
                // for a List.
                ScreenContents.CustomFilesScreen(
                    arg0 as WindowSizeClass, arg1 as List<*>,
                    arg2 as (Any?) -> Unit, arg3 as (String?) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            2 -> {
                // Kind 2 needs a Context first, then the network state, the window size class and
                // a String callback.
                DialogComponents.NetworkStatusDialog(
                    arg0 as Context, arg1 as NetworkState,
                    arg2 as WindowSizeClass, arg3 as (String) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            3 -> {
                // Kinds 3 and 4 take the same first three values, a navigator, a permission result
                // recipient and a window size, and differ only in the view model in arg3 and the
                // composable called.
                CapitalizationMapper.JalneRoScreen(
                    arg0 as Navigator<*>, arg1 as PermissionResultRecipient, arg2 as WindowSize,
                    arg3 as JalneRoVM,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            4 -> {
                ScreenComposables.MediaListScreen(
                    arg0 as Navigator<*>, arg1 as PermissionResultRecipient, arg2 as WindowSize,
                    arg3 as MediaListVM,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            5 -> {
                // Kinds 5 to 8 each end with two callbacks in arg2 and arg3. The casts check each
                // callback's arity but not its parameter types.
                ScreenComposables.PermissionFlowScreen(
                    arg0 as ConsentUiState, arg1 as Activity, arg2 as () -> Unit, arg3 as () -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            6 -> {
                ScreenComposables.ContactListScreen(
                    arg0 as ContactsUiState, arg1 as ContactsSettings, arg2 as () -> Unit, arg3 as (String) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            7 -> {
                ComposeScreens.ShowSearchList(
                    arg0 as SearchUiState, arg1 as SearchSettings, arg2 as () -> Unit, arg3 as (Any?) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            8 -> {
                CapitalizationMapper.MessageDialog(
                    arg0 as String, arg1 as String, arg2 as () -> Unit, arg3 as () -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            9 -> {
                // Kind 9 is the only one whose callbacks take two parameters each.
                ComposeScreens.ShowSortOptions(
                    arg0 as WindowSize, arg1 as List<*>, arg2 as (Any?, Any?) -> Unit,
                    arg3 as (String?, String?) -> Unit,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            10 -> {
                // Kind 10 takes a NavResultRecipient and three Strings. Casting null to the
                // non-null String type throws, so none of the three may be null.
                ComposeScreens.ShowDialogResult(
                    arg0 as NavResultRecipient<*, *>, arg1 as String, arg2 as String, arg3 as String,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            11 -> {
                // Kind 11 needs the LayoutScope in arg0, then the view model, the item and the
                // date holder.
                DataDetails.CategoryListItems(
                    arg0 as LayoutScope, arg1 as CategoryListItemsViewModel,
                    arg2 as CategoryItem, arg3 as CategoryItemDateHolder,
                    composer, FlagUtils.updateFlags(flags or 1),
                )
            }
            else -> {
                // This is the fallback for any kind outside 0 to 11. All four values must be
                // non-null Strings.
                InfoScreens.DetailsText(
                    arg0 as String, arg1 as String, arg2 as String, arg3 as String,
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
                // p2 may be any Number. toInt truncates fractional values, so a Double of 3.9
                // reaches render as 3.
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
            11 -> {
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
