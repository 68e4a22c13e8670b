package app.mapping

import app.beam.selection.SelectionEvent

/**
 * Ignore item action - singleton
 * Use for handlers that receive a SelectionEvent but don't use it
 */
object IgnoreItemAction : Function1<SelectionEvent, Unit> {
    /**
     * The event is dropped; one shared instance serves every caller.
     */
    override fun invoke(event: SelectionEvent) {
        // Ignore parameter
    }
}
