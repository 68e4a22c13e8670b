/*
 * Calls MaterialText.b with the captured text, Long color, FontFamily and TextAlign(overflow),
 * plus a modifier that centers the text vertically through the RowScope passed to invoke. Every
 * other argument is a fixed zero, null or false, the Int given to invoke is unused, and the last
 * three ints are the constants 0, 0 and 130484.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import app.flow2.MaterialText
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class TextButtonContent(
    private val text: String,
    private val color: Long,
    private val textStyle: FontFamily,
    private val overflow: Int,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        MaterialText.b(
            text,
            with(p1) { Modifier.align(Alignment.CenterVertically) },
            0L,
            color,
            null,
            null,
            textStyle,
            0L,
            null,
            TextAlign(overflow),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            p2,
            0,
            0,
            130484,
        )
    }
}
