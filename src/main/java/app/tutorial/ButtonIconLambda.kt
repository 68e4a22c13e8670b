/*
 * Holds the arguments of a ComposeHelpers.ShapedButton call, in the order that call takes them,
 * and replays them against the Composer given to invoke. The Int parameter is ignored; changedBits
 * gets bit 0, Compose's forced-recomposition flag, and passes through updateChangedFlags, while
 * changedBits2 is forwarded untouched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import app.share.ui.ComposeHelpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ButtonIconLambda(
    private val modifier: Modifier,
    private val text: String,
    private val textStyle: FontFamily,
    private val padding: Long,
    private val shape: Shape,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val changedBits: Int,
    private val changedBits2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ComposeHelpers.ShapedButton(
            modifier, text, textStyle, padding, shape, backgroundColor,
            contentColor, enabled, onClick, p1, updateChangedFlags(changedBits or 1), changedBits2
        )
    }
}
