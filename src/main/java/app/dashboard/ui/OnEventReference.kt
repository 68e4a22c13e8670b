/*
 * Wraps SenderDashboardViewModel.onEvent as a one-argument function reference bound to target, so
 * it can be handed out as an event callback. Every invocation, whatever the kind, casts the bound
 * receiver back to SenderDashboardViewModel and calls onEvent with the event.
 */
package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [SenderDashboardViewModel.onEvent]; [kind] tells apart the places it is created from. */
class OnEventReference(target: Any?, private val kind: Int) :
    FunctionReferenceImpl(
        1,
        target,
        SenderDashboardViewModel::class.java,
        "onEvent",
        "onEvent(Lcom/zalrozo/beam/clone/presentation/sender_dashboard/SenderDashboardEvents;)V",
        0
    ),
    (SenderDashboardEvents) -> Unit {

    fun dispatchEvent(event: SenderDashboardEvents) {
        when (kind) {
            // target must be a SenderDashboardViewModel; any other receiver fails here with a
            // ClassCastException.
            0 -> (receiver as SenderDashboardViewModel).onEvent(event)
            else -> (receiver as SenderDashboardViewModel).onEvent(event)
        }
    }

    override fun invoke(event: SenderDashboardEvents) {
        when (kind) {
            0 -> dispatchEvent(event)
            else -> dispatchEvent(event)
        }
    }
}
