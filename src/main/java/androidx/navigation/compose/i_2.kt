/*
 * A one-argument function that ignores its argument. It builds an observer from the entry, the
 * visible list and the popped flag, registers it through entry.j.a, and returns a p0_2 of kind 8
 * holding the entry and the observer.
 */
package androidx.navigation.compose

import app.ui.state.p0_2

class i_2(
    @JvmField val entry: androidx.navigation.o_2,
    @JvmField val visibleList: List<androidx.navigation.o_2>,
    @JvmField val popped: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val observer = `DialogHostKt$PopulateVisibleList$1$1$observer$1`(
            entry,
            visibleList,
            popped
        )
        entry.j.a(observer)
        return p0_2(8, entry, observer)
    }
}
