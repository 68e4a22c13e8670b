/*
 * Works as a three-argument composable lambda whose behaviour depends on kind. Kind 0, and any
 * kind outside 0 to 2, reads p1 as tab positions and draws an indicator for the tab at index. Kind
 * 1 returns a grid span. Kind 2 emits a column holding u6.f_2.l0 for index, a0.b_2.C and a
 * divider. drawIndicator splits on kind again: kind 0 uses the f2_2.a indicator, and other kinds
 * draw a rounded blue box.
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import com.brabedor.datatransferapp.filesharing.R
import app.ui2.f2_2
import kotlin.jvm.internal.Lambda

// 按 kind 分派：0 及其他为第 index 个标签的指示器，1 为网格项跨度，2 为带分隔线的列。
class TabRowContent(@JvmField val index: Int, @JvmField val kind: Int) :
    Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    /**
     * invoke calls this only for kind 0 and kinds outside 0 to 2, so the else branch serves the
     * latter. An index past the end of tabPositions throws IndexOutOfBoundsException.
     */
    fun drawIndicator(tabPositions: List<*>, composer: Composer?) {
        when (kind) {
            0 -> {
                val defaults = f2_2.a
                val tabPosition = tabPositions[index] as TabPosition?
                val inspectorInfo = androidx.compose.ui.platform.e2_2.a
                val offset = m0.h_2(tabPosition, 6)
                defaults.a(0.0f, 3072, 6, 0L, composer, w1.i_2(inspectorInfo, offset))
            }
            else -> {
                val tabPosition = tabPositions[index] as TabPosition?
                val inspectorInfo = androidx.compose.ui.platform.e2_2.a
                val offset = m0.h_2(tabPosition, 6)
                // The blue box starts from the same tab-position modifier. It then applies layout
                // calls with 4 and 30, a shape from z0.g_2.b(8) and the R.color.blue background.
                s0.q_2.a(
                    androidx.compose.foundation.a_2.g(
                        androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.layout.a_2.o(
                                androidx.compose.foundation.layout.e_2.h(w1.i_2(inspectorInfo, offset), 4),
                                30, 0.0f, 2
                            ),
                            z0.g_2.b(8)
                        ),
                        b0.h_2.J(R.color.blue, composer)
                    ),
                    composer, 0
                )
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer?
                (p3 as Number).toInt()
                drawIndicator(tabPositions, composer)
                return Unit
            }
            1 -> {
                p1 as u0.t_2
                (p2 as Number).toInt()
                val item = p3 as xm.d_2
                // Example: with index 3, an xm.b_2 item spans 3 cells, while any other xm.d_2
                // spans 1.
                val span = if (item is xm.b_2) m6.i0_2.D(index) else m6.i0_2.D(1)
                return u0.d_2(span)
            }
            2 -> {
                p1 as LazyGridItemScope
                val composer = p2 as Composer?
                val flags = (p3 as Number).toInt()
                // Mask 0x51 keeps bits 0, 4 and 6. Only the value 16 (bit 4 set, the others
                // clear), together with A(), lets O() skip the body.
                if ((flags and 0x51) == 16 && (composer as Composer).A()) {
                    composer.O()
                } else {
                    val impl = composer as Composer
                    // The groups opened from here are closed by the s(...) calls at the end, so
                    // steps added between them must keep that pairing.
                    impl.T(-483455358)
                    val modifier = Modifier.Companion
                    val measurePolicy = s0.v_2.a(s0.l_2.c, vb.a_2.p, impl)
                    impl.T(-1323940314)
                    val compositeKeyHash = impl.P
                    val localMap = impl.o()
                    val nodeFactory = r2.h_2.b
                    val skippableUpdate = androidx.compose.ui.layout.a_2.i(modifier)
                    // If the applier a is not k1.d_2, y.d_2.N() runs and a NullPointerException is
                    // thrown, so nothing below executes.
                    if (impl.a !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    impl.W()
                    // When O is true, a new node is created with nodeFactory; otherwise h0() is
                    // called.
                    if (impl.O) {
                        impl.n(nodeFactory)
                    } else {
                        impl.h0()
                    }
                    // The measure policy and the local map are written to the node through the
                    // setters r2.h_2.e and r2.h_2.d.
                    sy.n0_2.f1(impl, measurePolicy, r2.h_2.e)
                    sy.n0_2.f1(impl, localMap, r2.h_2.d)
                    val setCompositeKeyHash = r2.h_2.f
                    // The composite key hash is written only while O is set or when J() differs
                    // from the hash read earlier from P.
                    if (impl.O || impl.J() != compositeKeyHash) {
                        a0.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    a0.a_2.w(0, skippableUpdate, SkippableUpdater(impl), impl, 2058660585)
                    // The column's children are u6.f_2.l0 for index, then a0.b_2.C, then a divider
                    // colored with R.color.dividerLineColor.
                    u6.f_2.l0(index, impl, 0)
                    a0.b_2.C(impl, 0)
                    sy.n0_2.k(
                        androidx.compose.foundation.layout.e_2.g(modifier),
                        b0.h_2.J(R.color.dividerLineColor, impl),
                        false, impl, 6, 4
                    )
                    impl.s(false)
                    impl.s(true)
                    impl.s(false)
                    impl.s(false)
                }
                return Unit
            }
            else -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer?
                (p3 as Number).toInt()
                drawIndicator(tabPositions, composer)
                return Unit
            }
        }
    }
}
