/*
 * Captures every argument of DialogComponents.IconLabel and repeats that call with the composer
 * given to invoke. Nullable fields are passed as stored. Only the changed flags are altered, by
 * setting the lowest bit, so 6 becomes 7.
 */
package app.mapping

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.transfer2.DialogComponents
import xu.ChangedFlags

class TextContent(
    val modifier: Modifier?,
    val value: Any?,
    val tag: String?,
    val style: Color?,
    val color: Long,
    val size: Int,
    val lineHeight: Float,
    val content: Function2<*, *, *>?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        DialogComponents.IconLabel(
            modifier,
            value,
            tag,
            style,
            color,
            size,
            lineHeight,
            content,
            p1,
            ChangedFlags.Y(changedFlags or 1),
            defaultFlags
        )
    }
}
