/*
 * Stores every argument of a ComposeHelpers.FilledButton call and replays the call when invoked,
 * in the (Composer, Int) shape that updateScope accepts. invoke ignores its Int argument, sets bit
 * 0 (Compose's forced-recomposition flag) on changedBits before passing it through
 * updateChangedFlags, and forwards changedBits2 as stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import app.share.ui.ComposeHelpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ButtonContentLambda(
    private val modifier: Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val enabled: Boolean,
    private val text: String,
    private val maxLines: Int,
    private val textStyle: FontFamily,
    private val padding: Long,
    private val onClick: Function0<Unit>,
    private val changedBits: Int,
    private val changedBits2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ComposeHelpers.FilledButton(
            modifier, backgroundColor, contentColor, enabled, text, maxLines,
            textStyle, padding, onClick, p1, updateChangedFlags(changedBits or 1), changedBits2
        )
    }
}
