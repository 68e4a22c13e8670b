package androidx.navigation.compose

import k1.o3_2
import app.share.ui.i0_2
import u1.w_2

class h_2(
    @JvmField val visibleEntries: o3_2<*>,
    @JvmField val navigator: k_2,
    @JvmField val retainedEntries: w_2<*>,
) : suspend (i0_2) -> Unit {
    /**
     * Completes each visible entry that is neither on the navigator's back stack nor held in
     * retainedEntries.
     */
    override suspend fun invoke(p1: i0_2) {
        for (entry in visibleEntries.value as Set<androidx.navigation.o_2>) {
            if (entry !in navigator.b().e.value as List<*> &&
                entry !in retainedEntries
            ) {
                navigator.b().c(entry)
            }
        }
    }
}
