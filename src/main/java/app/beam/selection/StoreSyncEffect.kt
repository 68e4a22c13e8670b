/*
 * Suspend effect that, each time it runs, calls h(0) once on the captured store.
 */
package app.beam.selection

import kotlinx.coroutines.CoroutineScope
import app.ui.lazy.q0_2

class StoreSyncEffect(
    val `$store`: q0_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        `$store`.h(0)
    }
}
