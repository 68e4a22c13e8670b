/*
 * Holds the add-link screen's immutable state, which is replaced by a copy on each update, as when
 * enableActionButton re-enables the action button after a validation warning.
 */
package addlink

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import result2.CategoryItemsList

data class AddLinkUiState(
    val title: String,
    val link: String,
    val selectedCategory: AddLinkSelection?,
    val categoryListExpanded: Boolean,
    val updatedCategory: CategoryItemsList?,
    val categories: CategoryItemsList,
    val inputValidation: ChunkCollector?,
    val loading: Boolean,
    val isActionButtonEnabled: Boolean,
    val dialogConfiguration: DialogConfiguration?,
)
