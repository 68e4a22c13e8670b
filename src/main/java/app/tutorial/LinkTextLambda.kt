/*
 * Reruns MarkdownText with captured values, which MarkdownText supplies already resolved when it
 * registers this lambda. Setting bit 0 on changedBits sends MarkdownText into its branch that
 * keeps those values instead of applying defaults again, unless the composer reports its defaults
 * invalid. flags, the original defaults mask, is passed as captured, and the Int argument is
 * ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class LinkTextLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val fontSize: TextUnit,
    private val textAlign: FontWeight?,
    private val textStyle: FontFamily?,
    private val lineHeight: TextAlign,
    private val padding: Color,
    private val changedBits: Int,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        MarkdownText(
            text, modifier, color, fontSize, textAlign, textStyle, lineHeight, padding,
            p1, updateChangedFlags(changedBits or 1), flags
        )
    }
}
