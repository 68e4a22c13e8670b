/*
 * Collects a snapshot flow built from the transition and feeds each Boolean to a kind-0
 * EventCollector that writes into the given holder; it suspends while collecting.
 */
package app.animation

import runtime.ObservableState
import runtime.StateHolder
import transition.StateTransition
import widgets.Widgets

class CollectSuspendLambda(
    val transition: StateTransition,
    val predicateState: ObservableState
) : suspend (StateHolder) -> Unit {

    override suspend fun invoke(state: StateHolder) {
        val flow = Widgets.snapshotFlow(TransitionStateLambda(transition, 0))
        flow.collect(EventCollector(state, transition, predicateState, 0))
    }
}
