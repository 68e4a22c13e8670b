/*
 * A suspend block run in a coroutine scope. It walks the visible entries and calls b().c on each
 * entry found neither in the navigator's b().e list nor in retainedEntries.
 */
package androidx.navigation.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class h_2(
    @JvmField val visibleEntries: State<*>,
    @JvmField val navigator: k_2,
    @JvmField val retainedEntries: SnapshotStateList<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The b().e list is read again for each entry, so it reflects any change made by an
        // earlier b().c call; an empty set does nothing.
        for (entry in visibleEntries.value as Set<androidx.navigation.o_2>) {
            if (entry !in navigator.b().e.value as List<*> &&
                entry !in retainedEntries
            ) {
                navigator.b().c(entry)
            }
        }
    }
}
