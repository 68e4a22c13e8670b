/*
 * Replays a ScreenComposables.LabeledToggle call with the captured values, forwarding them in
 * declaration order; the FontWeight field named shape and the nullable Dp field named border are
 * passed in those positions. invoke ignores its Int. The first changed int gets bit 0, the
 * forced-recomposition flag, both changed ints run through updateChangedFlags, and flags goes
 * through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.ui.screens.ScreenComposables
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ChipLambda(
    private val modifier: Modifier,
    private val selected: Boolean,
    private val onClick: Function1<Boolean, Unit>,
    private val width: Int,
    private val height: Int,
    private val label: String,
    private val fontSize: Long,
    private val textStyle: FontFamily,
    private val padding: Long,
    private val maxLines: Int,
    private val overflow: Int,
    private val shape: FontWeight,
    private val border: Dp?,
    private val changedBits: Int,
    private val changedBits2: Int,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ScreenComposables.LabeledToggle(
            modifier, selected, onClick, width, height, label, fontSize,
            textStyle, padding, maxLines, overflow, shape, border,
            p1, updateChangedFlags(changedBits or 1), updateChangedFlags(changedBits2), flags
        )
    }
}
