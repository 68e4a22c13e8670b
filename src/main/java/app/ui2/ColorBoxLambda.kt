package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui2.j1_2
import kotlin.jvm.internal.Lambda

// 重组时把捕获的参数转发给 j1_2.c。
class ColorBoxLambda(
    @JvmField val onClick: Function0<*>?,
    @JvmField val modifier: Modifier?,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val option: Int,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer?
        (p2 as Number).toInt()
        // The flags in p2 are discarded. The captured changed value, with its lowest bit set, goes
        // through xu.ChangedFlags.Y.
        j1_2.c(onClick, modifier, color, contentColor, option, composer, xu.ChangedFlags.Y(changed or 1), defaults)
        return Unit
    }
}
