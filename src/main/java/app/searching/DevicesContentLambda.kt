/*
 * Renders the device-search screen content as a composable function object whose behaviour depends
 * on `variant`. Any non-zero variant places a `BoxWithConstraints` and gives it a new instance of
 * this class with variant 0 as its content. Variant 0 reads the window width and shows a portrait
 * layout for compact and medium widths, a device list for expanded widths, and nothing otherwise.
 * Both layouts read the view model's devices and searching state and send user events back through
 * `OnEventFunction`.
 */
package app.searching

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui3.WindowSize
import app.ui3.WindowWidth
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlin.jvm.internal.Lambda
import navbar.ContentLayoutScope
import app.consent.state.a_2
import y.d_2

/**
 * Screen content: variant 0 lays out the devices for the current window width,
 * any other variant wraps variant 0 in a full-size centered box.
 */
class DevicesContentLambda(
    val screenState: WindowSize,
    val viewModel: SearchingForDevicesVM,
    val widthDp: Float,
    val uiState: State<SearchingForDevicesUiState>,
    val variant: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (variant) {
            0 -> {
                // The three arguments arrive untyped and are cast per variant, so a caller passing
                // other types gets a `ClassCastException`.
                val column = arg1 as BoxWithConstraintsScope
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()

                // Record whether the scope argument changed since the last composition
                val currentFlags = if ((flags and 14) == 0) flags or (if (composer.changed(column)) 4 else 2) else flags

                // Skip recomposition when nothing changed
                if ((currentFlags and 91) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each width branch opens its own replaceable group with a distinct key. The
                    // empty else branch still opens and closes a group, so start and end calls
                    // stay paired.
                    when (screenState.width) {
                        WindowWidth.Compact, WindowWidth.Medium -> {
                            composer.startReplaceableGroup(1488627969)
                            // The `.value` reads happen during composition, and a new
                            // `OnEventFunction` is built on each run.
                            SearchingForDevicesContentPortrait(column, uiState.value, viewModel.devices.value, viewModel.discoveredDevicesRef, widthDp, viewModel.isSearching.value, OnEventFunction(viewModel), composer, (currentFlags and 14) or 4608)
                            composer.endReplaceableGroup()
                        }
                        WindowWidth.Expanded -> {
                            composer.startReplaceableGroup(1488628457)
                            DeviceListContent(viewModel.devices.value, viewModel.discoveredDevicesRef, viewModel.isSearching.value, OnEventFunction(viewModel), composer, 72)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(1488628805)
                            composer.endReplaceableGroup()
                        }
                    }
                }
                return Unit
            }
            else -> {
                val layoutScope = arg1 as ContentLayoutScope
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()

                if ((flags and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierBox = e_2.c
                    // The nested variant-0 instance captures the same screen state, view model,
                    // width and UI state, so both variants render from identical inputs.
                    BoxWithConstraints(modifierBox, a_2.h, false, d_2.v(composer, -952929479, DevicesContentLambda(screenState, viewModel, widthDp, uiState, 0)), composer, 3126, 4)
                }
                return Unit
            }
        }
    }
}
