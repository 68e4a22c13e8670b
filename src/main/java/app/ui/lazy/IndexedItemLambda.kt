/*
 * A one-argument function that picks its action by kind. value serves as a subtrahend, as the
 * argument to app.pending.L, as the second argument of the listing and detail copyWith calls, or
 * as the input to spanOf.
 */
package app.ui.lazy

import detail.DetailUiState
import kotlin.jvm.internal.Lambda
import listing.ListingUiState
import app.ui.lazy.d_2
import app.ui.lazy.k0_2
import app.ui.lazy.t_2

class IndexedItemLambda(@JvmField val value: Int, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNUSED_PARAMETER")
    fun spanOf(scope: t_2): Long {
        val kind = this.kind
        val value = this.value
        return when (kind) {
            3 -> m6.i0_2.D(value)
            5 -> m6.i0_2.D(value)
            else -> m6.i0_2.D(value)
        }
    }

    override operator fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val value = this.value
        return when (kind) {
            // For example, p1.a = 7 with value 3 gives 4.
            0 -> (p1 as k0_2).a - value
            1 -> {
                val db = p1 as a6.b_2
                app.pending.L(value)
                null
            }
            2 -> {
                val state = p1 as ListingUiState
                ListingUiState.copyWith(state, false, value, null, 54)
            }
            3 -> {
                // Kinds 3, 5 and any other kind wrap the same span in d_2.
                val span = spanOf(p1 as t_2)
                d_2(span)
            }
            4 -> {
                val state = p1 as DetailUiState
                DetailUiState.copyWith(state, false, value, false, 13)
            }
            5 -> {
                val span = spanOf(p1 as t_2)
                d_2(span)
            }
            else -> {
                val span = spanOf(p1 as t_2)
                d_2(span)
            }
        }
    }
}
