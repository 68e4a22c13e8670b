/*
 * Captures the arguments of a ComposeHelpers.ColoredButton call, including the disabled colors,
 * the shape, the PaddingValues named border and the elevated flag, so the call can be rerun with
 * any Composer. The Int parameter of invoke is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import app.share.ui.ComposeHelpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ButtonShapeLambda(
    private val modifier: Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val disabledBackgroundColor: Long,
    private val disabledContentColor: Long,
    private val enabled: Boolean,
    private val text: String,
    private val maxLines: Int,
    private val textStyle: FontFamily,
    private val padding: Long,
    private val shape: Shape,
    private val border: PaddingValues,
    private val elevated: Boolean,
    private val onClick: Function0<Unit>,
    private val changedBits: Int,
    private val changedBits2: Int,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Both changed ints go through updateChangedFlags, but only the first gets bit 0, the
     * forced-recomposition flag; flags, the third int, is passed exactly as captured.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ComposeHelpers.ColoredButton(
            modifier, backgroundColor, contentColor, disabledBackgroundColor,
            disabledContentColor, enabled, text, maxLines, textStyle, padding,
            shape, border, elevated, onClick, p1,
            updateChangedFlags(changedBits or 1), updateChangedFlags(changedBits2), flags
        )
    }
}
