/*
 * Holds the arguments of one l2_2.a call and replays that call when invoked with a composer.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui2.l2_2
import kotlin.jvm.internal.Lambda

// 重组时把捕获的参数转发给 l2_2.a。
class StyledContentLambda(
    @JvmField val type: Int,
    @JvmField val modifier: Modifier?,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val elevation: Float,
    @JvmField val content: Function3<*, *, *, *>?,
    @JvmField val firstSlot: Function2<*, *, *>?,
    @JvmField val secondSlot: Function2<*, *, *>?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer?
        (p2 as Number).toInt()
        // The incoming flags are unboxed but not used. Instead, the captured changed value with
        // its lowest bit forced on goes through xu.ChangedFlags.Y.
        l2_2.a(type, modifier, color, contentColor, elevation, content, firstSlot, secondSlot, composer, xu.ChangedFlags.Y(changed or 1), defaults)
        return Unit
    }
}
