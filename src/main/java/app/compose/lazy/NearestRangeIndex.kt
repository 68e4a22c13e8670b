package app.compose.lazy

import kotlin.ranges.IntRange

/**
 * Maps the keys of the items within [nearestRange] to their indices, and those indices
 * back to their keys.
 */
class NearestRangeIndex(
    nearestRange: IntRange,
    layout: androidx.compose.foundation.lazy.layout.b_2,
) : LazyIndexMap {
    val indexMap: k0.x_2
    val keys: Array<Any?>
    val firstIndex: Int

    init {
        val container = layout.j()
        val first = nearestRange.first
        // A negative start is rejected outright.
        check(first >= 0) { "negative nearestRange.first" }
        // The end is clamped to the last item. Example: range 40..60 over 50 items gives endIndex
        // 49 and capacity 10.
        val endIndex = minOf(nearestRange.last, container.size - 1)
        // A range starting past the last item yields an empty index, so get always returns null.
        if (endIndex < first) {
            indexMap = k0.b0_2.a
            keys = arrayOfNulls<Any?>(0)
            firstIndex = 0
        } else {
            val capacity = endIndex - first + 1
            keys = arrayOfNulls<Any?>(capacity)
            firstIndex = first
            val outMap = k0.x_2(capacity)
            val callback = m0.p_2(first, endIndex, outMap, this)
            container.checkIndexBounds(first)
            container.checkIndexBounds(endIndex)
            require(endIndex >= first) { "toIndex ($endIndex) should be not smaller than fromIndex ($first)" }
            val intervals = container.intervals
            // The loop begins at the interval located for first and walks consecutive intervals
            // until one starts after endIndex, so every interval overlapping first..endIndex is
            // visited.
            var intervalIndex = androidx.compose.foundation.lazy.layout.b_2.f(first, intervals)
            var start = (intervals.b[intervalIndex] as Interval).startIndex
            while (start <= endIndex) {
                val interval = intervals.b[intervalIndex] as Interval
                callback.invoke(interval)
                start += interval.size
                intervalIndex++
            }
            indexMap = outMap
        }
    }

    /** The index of [key] among nearest-range items, or -1 if the key is not present. */
    override fun indexOf(key: Any?): Int {
        val map: k0.a0_2 = indexMap
        val slot = map.a(key)
        // A negative slot means the key is absent; otherwise the index is read from map.c at that
        // slot.
        return if (slot >= 0) map.c[slot] else -1
    }

    /** The key at [index], or null when [index] is outside the range. */
    override fun get(index: Int): Any? {
        // Keys are stored relative to firstIndex. Example: firstIndex 40 and index 45 read
        // keys[5].
        val offset = index - firstIndex
        val value = if (offset >= 0 && offset <= keys.lastIndex) keys[offset] else null
        return value
    }
}
