/*
 * Implements a one-argument callback whose branch is chosen by lambdaType. Type 0 searches the
 * item provider returned by block for the argument. Type 1 rebuilds a b2.c_2 from the packed field
 * of block's result. Type 2 sets w2.f_2 range info, built from block's float and the range 0..1,
 * on the semantics receiver. Type 3 and all other types only run block, and only the default
 * branch tolerates a null block.
 */
package app.compose.lazy

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Single-argument lambda whose behaviour is selected by [lambdaType]; the branches work on
 * the value supplied by [block].
 */
class CallbackLambda(
    val lambdaType: Int,
    val block: (() -> Any?)?,
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (lambdaType) {
            0 -> {
                // index of the item whose key equals the argument, or -1
                val provider = block!!.invoke() as LazyItemProvider
                val size = provider.count
                var i = 0
                val limit = size
                // Linear scan from index 0. With count 3 and the argument equal to item 1, it
                // returns 1. With no match, or an empty provider, i is set to -1 and returned.
                while (true) {
                    if (i < limit) {
                        if (provider.get(i) == param) break
                        i++
                    } else {
                        i = -1
                        break
                    }
                }
                return i
            }
            1 -> {
                val packed = (block!!.invoke() as b2.c_2).a
                return b2.c_2(packed)
            }
            2 -> {
                val receiver = param as SemanticsPropertyReceiver
                val rangeInfo = w2.f_2((block!!.invoke() as Number).toFloat(), 0.0f..1.0f, 0)
                w2.q_2.d.a(receiver, rangeInfo)
                return Unit
            }
            3 -> {
                block!!.invoke()
                return Unit
            }
            else -> {
                block?.invoke()
                return Unit
            }
        }
    }
}
