/*
 * Emits one dropdown menu item per string in items and marks the entry at selectedIndex, for use
 * as a composable content lambda. Each row builds a background, a set of item colours, a
 * TextSlotLambda label and a remembered ClickCallbackAction. That action carries the row index,
 * onSelect, menuState and handler. The whole loop is skipped when the composer is skipping and the
 * masked flags match.
 */
package app.ui.compose5

import androidx.compose.foundation.BackgroundKt
import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.glue.ModifierCompanion
import app.share.ui.ComposeHelpers
import app.threading.ColorResources
import app.ui.layout.ColorProviders
import app.ui.lazy.LazyGridState
import composition.ViewFinder
import app.ui2.ContentColorKey
import material.ItemColors
import app.ui2.ThemeTokens
import slots.SlotMarkers
import app.flow2.ClickCallbackAction

class DropdownItemsLambda(val items: Array<String>, val selectedIndex: Int, val onSelect: (Int) -> Unit, val menuState: LazyGridState, val handler: MutableState<Boolean>) : Function3<ColorProviders, Composer, Int, Unit> {
    override fun invoke(w: ColorProviders, l: Composer, intValue: Int): Unit {
        // The body runs unless intValue masked with 0b0101_0001 equals 0b0001_0000 while the
        // composer is skipping; for example, intValue 0b0001_0000 with skipping true jumps to the
        // group end.
        if ((intValue and 0b0101_0001) != 0b0001_0000 || !(l as Composer).skipping) {
            var j = 0
            for (s in items) {
                val d = j + 1
                val ms = ModifierCompanion.INSTANCE
                val composer = l as Composer
                composer.startReplaceableGroup(149044989)
                // Only the selected row reads the opaque gray colour resource; every other row
                // gets a transparent background.
                val l1 = if (j != selectedIndex) Color.transparent else ColorResources.colorResource(com.brabedor.datatransferapp.filesharing.R.color.color_gray_opaque_85, composer)
                composer.end(false)
                val m = BackgroundKt.background(ms, l1)
                val a = ThemeTokens.contentPadding
                var lb = ColorResources.colorResource(com.ironsource.sdk.mediation.R.color.black, composer)
                composer.startReplaceableGroup(-1278543580)
                val b1 = Color.unspecified
                val b2 = ThemeTokens.itemColors(composer.consume(ContentColorKey.local) as Colors)
                // Only the text colour is given; every other colour falls back to the defaults
                if (lb == b1) {
                    lb = b2.textColor
                }
                val leadingIcon = if (b1 != b1) b1 else b2.leadingIconColor
                val trailingIcon = if (b1 != b1) b1 else b2.trailingIconColor
                val disabledText = if (b1 != b1) b1 else b2.disabledTextColor
                val disabledLeadingIcon = if (b1 != b1) b1 else b2.disabledLeadingIconColor
                val disabledTrailingIcon = if (b1 != b1) b1 else b2.disabledTrailingIconColor
                val b = ItemColors(lb, leadingIcon, trailingIcon, disabledText, disabledLeadingIcon, disabledTrailingIcon)
                composer.end(false)
                // z is false for the selected row and true for every other row, and it is passed
                // on to DropdownMenuItem.
                val z = j != selectedIndex
                val p3 = ViewFinder.composableLambda(composer, -13181142, TextSlotLambda(s, 0))
                composer.startReplaceableGroup(-12693625)
                // The click callback is rebuilt only when j, onSelect or menuState changed or
                // nothing is remembered yet, so later recompositions reuse the same instance.
                val changed = composer.changedInt(j) or composer.changed(onSelect) or composer.changed(menuState)
                var o = composer.rememberedValue()
                if (changed || o === SlotMarkers.EMPTY) {
                    o = ClickCallbackAction(j, onSelect, menuState, handler)
                    composer.updateRememberedValue(o)
                }
                @Suppress("UNCHECKED_CAST")
                val function = o as Function0<Unit>
                composer.end(false)
                ComposeHelpers.DropdownMenuItem(p3, function, m, null, null, z, b, null, null, composer, 6, 408)
                // j is advanced through d at the end of each pass, so inside the body it always
                // equals the index of the current string.
                j = d
            }
        } else {
            l.skipToGroupEnd()
        }
        return Unit
    }
}
