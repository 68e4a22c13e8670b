package app.mapping

import app.beam.selection.Content
import app.beam.selection.ItemIndex

/**
 * Item creation action wrapper
 * Creates an ItemIndex and passes it to the callback when enabled
 */
class ItemCreationAction(
    val enabled: Boolean,
    val onCreate: Function1<ItemIndex, Unit>,
    val index: Int,
    val owner: Content
) : Function0<Unit> {

    override fun invoke() {
        // When disabled, onCreate is never called. Each enabled call builds a new ItemIndex from
        // index and owner.
        if (enabled) {
            // Create item index and pass to callback
            val itemIndex = ItemIndex(index, owner)
            onCreate(itemIndex)
        }
    }
}
