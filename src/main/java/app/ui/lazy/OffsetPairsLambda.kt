/*
 * OffsetPairsLambda maps an index to a list of pairs. Each pair holds a running item index and a
 * k3.a_2 value, computed by walking the spans from `layoutSource.b(index)` with a slot offset that
 * grows by each span's width.
 */
package app.ui.lazy

import kotlin.jvm.internal.Lambda

class OffsetPairsLambda(
    val layoutSource: u0.n0_2,
    val widthSource: u0.x_2,
) : Lambda<List<Pair<Int, k3.a_2>>>(1), (Int) -> List<Pair<Int, k3.a_2>> {
    override fun invoke(index: Int): List<Pair<Int, k3.a_2>> {
        val n = layoutSource.b(index)
        val spans = n.b
        var itemIndex = n.a
        var slot = 0
        var result = ArrayList<Pair<Int, k3.a_2>>(spans.size)

        // With n.a = 5 and widths 2, 1, the loop yields (5, a(0, 2)) and then (6, a(2, 1)).
        for (j in spans.indices) {
            val w = (spans[j] as u0.d_2).a.toInt()
            result.add(Pair(itemIndex, k3.a_2(widthSource.a(slot, w))))
            itemIndex++
            slot += w
        }

        return result
    }
}
