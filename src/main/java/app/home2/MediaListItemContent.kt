/*
 * Renders one list item by index in Compose, picking the composable from the variant number.
 * Variants 0 and 1 treat items as HomeScreenDataItem and handler as a selection callback, and draw
 * a MediaItemCard or a NotifyWhenChargedSection. Other variants treat items as ContactItem and
 * handler as the receiver transfer view model. The same selectionState applies to every item.
 */
package app.home2

import androidx.compose.runtime.Composable
import app.transfer.ContactItem
import app.transfer.ui.TransferCategoryRow
import app.ui.shared.MediaItemCard
import app.ui.shared.NotifyWhenChargedSection
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel

// variant 0 and 1 take an item-selected callback as handler, any other variant the receiver view model.
internal class MediaListItemContent(
    private val items: List<Any>,
    private val selectionState: Boolean,
    private val handler: Any,
    private val variant: Int,
) {
    @Composable
    fun render(index: Int) {
        when (variant) {
            0 -> renderItem(index)
            1 -> renderGridItem(index)
            else -> renderTransferItem(index)
        }
    }

    @Composable
    fun renderItem(index: Int) {
        // items[index] throws if index is out of range, and the cast throws if the item is not a
        // HomeScreenDataItem.
        val item = items[index] as HomeScreenDataItem
        @Suppress("UNCHECKED_CAST")
        val onItemSelected = handler as (HomeScreenDataItem) -> Unit
        MediaItemCard(
            item = item,
            selectionState = selectionState,
            onClick = { onItemSelected(item) },
        )
    }

    @Composable
    fun renderGridItem(index: Int) {
        // The rules are the same as in renderItem; only the card composable differs.
        val item = items[index] as HomeScreenDataItem
        @Suppress("UNCHECKED_CAST")
        val onItemSelected = handler as (HomeScreenDataItem) -> Unit
        NotifyWhenChargedSection(
            item = item,
            selectionState = selectionState,
            onClick = { onItemSelected(item) },
        )
    }

    @Composable
    fun renderTransferItem(index: Int) {
        // This cast throws if the list holds anything other than ContactItem, so the handler and
        // item types must match the variant.
        val item = items[index] as ContactItem
        val viewModel = handler as ReceiverTransferringDataScreenViewModel
        // Highlighting is always off here. Only the selected flag follows selectionState, and a
        // click forwards the contact item to the view model.
        TransferCategoryRow(
            item = item,
            highlighted = false,
            selected = selectionState,
            onClick = { viewModel.onItemClick(item) },
        )
    }
}
