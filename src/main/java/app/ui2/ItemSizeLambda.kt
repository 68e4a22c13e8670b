/*
 * Has two modes chosen by kind. Kind 0 composes the factory with the item list unless the composer
 * allows skipping. Any other kind reads p2 as an index and asks the factory for that item's span
 * in scope p1, boxed as u0.d_2.
 */
package app.ui2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// kind 0：以 items 调用 factory 组合内容；其他：由 factory 计算第 index 项的网格跨度。
class ItemSizeLambda(
    @JvmField val factory: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val items: List<*>,
    @JvmField val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    fun spanAt(scope: u0.t_2?, index: Int): Long =
        (factory.invoke(scope, index, items[index]) as u0.d_2).a

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer?
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).A()) {
                    composer.O()
                } else {
                    factory.invoke(items, composer, 0)
                }
                return Unit
            }
            else -> {
                val span = spanAt(p1 as u0.t_2?, (p2 as Number).toInt())
                return u0.d_2(span)
            }
        }
    }
}
