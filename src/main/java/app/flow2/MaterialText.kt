package app.flow2

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Material 3's Text in the compiled form that the restart lambdas call: colours and text units come
 * packed in longs, and each argument whose bit is set in [defaults] takes Text's own default
 * (bit 0 is the text, bit 1 the modifier, and so on in parameter order).
 */
object MaterialText {

    /** Text of a plain [text]. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        val d = { bit: Int -> defaults and (1 shl bit) != 0 }
        Text(
            text = text,
            modifier = if (d(1)) Modifier else modifier ?: Modifier,
            color = if (d(2)) Color.Unspecified else colorOf(color),
            fontSize = if (d(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = if (d(4)) null else fontStyle,
            fontWeight = if (d(5)) null else fontWeight,
            fontFamily = if (d(6)) null else fontFamily,
            letterSpacing = if (d(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = if (d(8)) null else textDecoration,
            textAlign = if (d(9)) null else textAlign,
            lineHeight = if (d(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (d(11)) TextOverflow.Clip else overflowOf(overflow),
            softWrap = if (d(12)) true else softWrap,
            maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
            minLines = if (d(14)) 1 else minLines,
            onTextLayout = if (d(15)) null else onTextLayout,
            style = if (d(16)) LocalTextStyle.current else style ?: LocalTextStyle.current,
        )
    }

    /** Text of an annotated [text], whose placeholders are drawn from [inlineContent]. */
    @JvmStatic
    fun c(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        val d = { bit: Int -> defaults and (1 shl bit) != 0 }
        Text(
            text = text,
            modifier = if (d(1)) Modifier else modifier ?: Modifier,
            color = if (d(2)) Color.Unspecified else colorOf(color),
            fontSize = if (d(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = if (d(4)) null else fontStyle,
            fontWeight = if (d(5)) null else fontWeight,
            fontFamily = if (d(6)) null else fontFamily,
            letterSpacing = if (d(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = if (d(8)) null else textDecoration,
            textAlign = if (d(9)) null else textAlign,
            lineHeight = if (d(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (d(11)) TextOverflow.Clip else overflowOf(overflow),
            softWrap = if (d(12)) true else softWrap,
            maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
            minLines = if (d(14)) 1 else minLines,
            inlineContent = if (d(15)) mapOf() else inlineContent ?: mapOf(),
            onTextLayout = if (d(16)) ({}) else onTextLayout ?: {},
            style = if (d(17)) LocalTextStyle.current else style ?: LocalTextStyle.current,
        )
    }

    /** The colour whose packed value is [packed], as Color keeps it. */
    private fun colorOf(packed: Long): Color = Color(packed.toULong())

    /** The text unit whose packed value is [packed]: the unit in bits 32-39, the number below. */
    private fun textUnitOf(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    /** TextOverflow by its value: 2 ellipsis, 3 visible, else clip. */
    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    /** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
