/*
 * Draws one row or card per call, choosing the composable by kind and reading the data, state and
 * context slots through unchecked casts whose meaning changes from kind to kind. For the list
 * kinds, data is the item list and arg picks the entry, while the other two slots carry the view
 * model, config or callback that the row needs. A slot whose type does not fit its kind throws
 * ClassCastException during composition.
 */
package app.optimize

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.actions.ItemClickAction
import app.bookmarks.content.CategoryItemsContent
import app.bookmarks3.CategoryListItemViewState
import app.callbacks.ViewModelScopes
import app.categoryitems.CategoryItemDateHolder
import app.common.GridMenuItemCard
import app.components.ContactRow
import app.components.FileRow
import app.components.ListItemRow
import app.grid.GridConfig
import app.items.ContactItem
import app.items.FileItemRow
import app.menu.MenuItemsViewModel
import app.menu.items.GridMenuItem
import app.menu.items.ListItem
import app.sender.SenderTransferringUiState
import app.sender.actions.ShowSenderDashboard
import app.widgets.SelectionIndicator
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel

// Kinds 0-3 are lazy list/grid item contents (arg is the index), the last kind is AnimatedContent content (arg is the target state).
internal class ComposableItemLambda(private val kind: Int, private val data: Any, private val state: Any, private val context: Any? = null) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        scope: Any?,
        arg: Any?
    ) {
        when (kind) {
            0 -> {
                // The index comes from arg, so an index past the end of the list throws
                // IndexOutOfBoundsException; the click handler gets the state view model, this
                // item and the context.
                val item = (data as List<*>)[arg as Int] as ContactItem
                ContactRow(
                    item = item,
                    onClick = ItemClickAction(state as CompletedDataScreenViewModel, item, context as Context, 10)
                )
            }

            1 -> {
                // Reading uiState.value during composition makes the row recompose when the sender
                // state changes; the checkbox is always shown, but whether it can be selected
                // follows isSelectable.
                val uiState = state as State<SenderTransferringUiState>
                FileRow(
                    item = (data as List<*>)[arg as Int] as FileItemRow,
                    showCheckBox = true,
                    isSelectable = uiState.value.isSelectable,
                    onCheckBoxChange = ShowSenderDashboard(context as SenderTransferringDataScreenViewModel, 26)
                )
            }

            // Here context must be a Context and state a MenuItemsViewModel, and both are passed
            // to ViewModelScopes as the click handler.
            2 -> {
                ListItemRow(
                    item = (data as List<*>)[arg as Int] as ListItem,
                    onClick = ViewModelScopes(10, state as MenuItemsViewModel, context as Context)
                )
            }

            // For grid cards, state is the GridConfig and context is the callback that receives
            // the clicked GridMenuItem.
            3 -> {
                GridMenuItemCard(
                    (data as List<*>)[arg as Int] as GridMenuItem,
                    state as GridConfig,
                    context as (GridMenuItem) -> Unit
                )
            }

            else -> {
                // Content appears only for a true target state that has a selectedCategory; a
                // false state, or a true one with no category, leaves the content empty.
                if (arg as Boolean) {
                    val uiState = data as CategoryListItemViewState
                    if (uiState.selectedCategory != null) {
                        Row {
                            SelectionIndicator(selected = true)
                            CategoryItemsContent(
                                viewModel = state as CategoryListItemsViewModel,
                                state = uiState,
                                holder = context as CategoryItemDateHolder
                            )
                        }
                    }
                }
            }
        }
    }
}
