/*
 * A suspend block that does work only when navState.b() equals navState.d(). It then calls b().c
 * on every back-stack entry. After that it drops from entriesById every key other than the h of
 * the entry that d() returns.
 */
package androidx.navigation.compose

import androidx.compose.runtime.State
import app.ui.state.u1_2
import kotlinx.coroutines.CoroutineScope
class o_2(
    @JvmField val navState: u1_2,
    @JvmField val entriesById: MutableMap<Any?, Any?>,
    @JvmField val backStack: State<*>,
    @JvmField val navigator: g_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Unequal values end the block before any entry or map key is touched.
        if (navState.b() != navState.d()) {
            return
        }
        for (entry in backStack.value as List<androidx.navigation.o_2>) {
            navigator.b().c(entry)
        }

        // Collect first, then remove, so the map is not changed while iterating it.
        val staleEntries = LinkedHashMap<Any?, Any?>()
        for (entry in entriesById.entries) {
            // d() is read again and cast for each map entry, so a value that is not a navigation
            // entry throws ClassCastException here.
            if (entry.key != (navState.d() as androidx.navigation.o_2).h) {
                staleEntries[entry.key] = entry.value
            }
        }
        for (entry in staleEntries.entries) {
            entriesById.remove(entry.key)
        }
    }
}
