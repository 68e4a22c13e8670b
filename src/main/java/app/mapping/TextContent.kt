package app.mapping

import c2.t_2
import app.transfer2.DialogComponents
import k1.l_2
import w1.m_2
import xu.c_2

class TextContent(
    val modifier: m_2?,
    val value: Any?,
    val tag: String?,
    val style: t_2?,
    val color: Long,
    val size: Int,
    val lineHeight: Float,
    val content: Function2<*, *, *>?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<l_2?, Int, Unit> {
    override fun invoke(
        p1: l_2?,
        p2: Int
    ) {
        // Every field is passed through unchanged except changedFlags, whose lowest bit is forced
        // on, for example 2 becomes 3. p2 is not used.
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
            c_2.Y(changedFlags or 1),
            defaultFlags
        )
    }
}
