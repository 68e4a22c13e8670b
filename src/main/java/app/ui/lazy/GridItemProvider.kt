/*
 * Exposes intervals and a key index map through v0.t_2: the count and per-index values come from
 * intervals, while keys prefer the map. e composes one item and registers a callback to re-run it
 * with the same arguments.
 */
package app.ui.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import app.ui.lazy.k_2
import app.ui.lazy.q0_2

class GridItemProvider(
    @JvmField val state: q0_2,
    @JvmField val intervals: k_2,
    keyIndexMap: v0.q0_2,
) : v0.t_2 {
    @JvmField val keyIndexMap: v0.v_2 = keyIndexMap

    override fun a(o1: Any?): Int {
        return keyIndexMap.a(o1)
    }

    override fun b(): Int {
        return intervals.j().b
    }

    override fun c(i: Int): Any? {
        val key = keyIndexMap.c(i)
        // When keyIndexMap.c returns null, the key falls back to intervals.k(i).
        return key ?: intervals.k(i)
    }

    override fun d(i: Int): Any? {
        return intervals.h(i)
    }

    override fun e(i: Int, o1: Any?, l_: Composer, i1: Int) {
        val composer = l_ as Composer
        composer.U(1493551140)
        // i1 is shifted left 3, masked to 0x70 and ORed with 0xe08, so i1 = 1 gives 0xe08 and i1 =
        // 2 gives 0xe18.
        androidx.compose.foundation.lazy.layout.b_2.b(
            o1,
            i,
            state.r,
            y.d_2.v(composer, 726189336, n0.m0_2(this, i, 2)),
            composer,
            ((i1 shl 3) and 0x70) or 0xe08,
        )
        // Re-run this item on recomposition
        val scope: RecomposeScope? = composer.u()
        if (scope != null) {
            scope.d = t0.l_2(this, i, o1, i1, 1)
        }
    }

    /**
     * Equality and hash consider only intervals, so providers with different state or key maps
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GridItemProvider) {
            return false
        }
        val otherIntervals = other.intervals
        return intervals == otherIntervals
    }

    override fun hashCode(): Int {
        return intervals.hashCode()
    }
}
