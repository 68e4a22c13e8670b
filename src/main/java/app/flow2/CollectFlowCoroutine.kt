package app.flow2

import app.coroutines.ScopeHandle

/**
 * Collects the values of [state], each handed to a collector bound to [targetValue].
 */
class CollectFlowCoroutine(
    @JvmField val targetValue: Float,
    @JvmField val state: ProgressState,
) : suspend (ScopeHandle) -> Unit {

    override suspend fun invoke(p1: ScopeHandle) {
        val state = this.state
        // Suspends while collection runs. Every value goes to one collector instance.
        state.values.collect(ValueCollector(state, targetValue))
    }
}
