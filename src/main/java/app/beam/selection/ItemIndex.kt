/*
 * Selection screen event that carries one list item together with its position.
 */
package app.beam.selection

class ItemIndex(
    val index: Int,
    val item: Content,
) : SelectionScreenEvents
