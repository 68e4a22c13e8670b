package app.beam.selection

/**
 * An event of the share module's content selection screen (for example [ItemIndex], a tap on the
 * item at an index), handed to the screen's event reference.
 */
interface SelectionScreenEvents : SelectionEvent
