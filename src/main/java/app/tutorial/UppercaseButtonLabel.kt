/*
 * Calls MaterialText.b with text, upper-cased when uppercase is true, along with the captured
 * color, FontFamily and TextAlign(overflow), and passes a null modifier. The RowScope and Int
 * given to invoke are unused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import app.flow2.MaterialText
import java.util.Locale
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class UppercaseButtonLabel(
    private val uppercase: Boolean,
    private val text: String,
    private val color: Long,
    private val textStyle: FontFamily,
    private val overflow: Int,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Locale.ROOT keeps the result independent of the device locale, so under a Turkish locale
        // i does not become a dotted capital İ.
        val displayText = if (uppercase) text.uppercase(Locale.ROOT) else text
        MaterialText.b(
            displayText,
            null,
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
            130486,
        )
    }
}
