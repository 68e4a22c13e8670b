/*
 * No-op suspend block for places that need a CoroutineScope callback.
 */
package app.theme.styles

import kotlinx.coroutines.CoroutineScope

class EmptySuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
    }
}
