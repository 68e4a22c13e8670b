/*
 * Maps an AddLinkUiState to a new state once a category has been chosen, and serves as a
 * state-update function for the add-link model. Mode 0 stores the category, hides the category
 * list, shows the background and revalidates the link. Any other mode leaves those fields alone
 * and only sets a confirmation dialog whose message names the category.
 */
package addlink

import android.webkit.URLUtil
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import ui.dialog.ConfirmationDialogFactory
import ui.dialog.DialogHost
import util.BuilderUtils

class CategorySelectedUpdate(
    private val category: Category,
    private val model: AddLinkScreenViewModel,
    private val mode: Int,
) : (Any?) -> Any? {
    fun applyCategory(state: AddLinkUiState) = when (mode) {
        0 -> {
            val title: String = state.title
            val link: String = state.link
            // An empty or whitespace link reports EMPTY_LINK before URL validity is checked, and a
            // valid URL clears the error.
            val linkError: LinkError? = when {
                link.isBlank() -> LinkError.EMPTY_LINK
                !URLUtil.isValidUrl(link) -> LinkError.INVALID_LINK
                else -> null
            }
            state.copy(
                category = AddLinkAction.CategoryUpdate(category),
                showCategoryList = false,
                linkError = linkError,
                showBackground = true,
            )
        }
        else -> {
            val dialogHost: DialogHost = model.dialogDataProvider
            val type = model.requestType
            // The message text depends on whether the model is adding or editing a link.
            val messageRes: Int = when (type) {
                is RequestType.AddLink -> R.string.link_saved_in
                is RequestType.EditLink -> R.string.link_updated_in
            }
            val categoryName = category.name
            // This cast throws ClassCastException if the model's dialog host is not a
            // ConfirmationDialogFactory.
            val factory = dialogHost as ConfirmationDialogFactory
            val args = arrayOf<Any?>()
            // The message is the resolved string, then a newline, then the category name; for
            // example, text X with category Work gives X, a line break, and Work.
            val message: String = BuilderUtils.concat(factory.strings.getString(messageRes, args), "\n", categoryName)
            state.copy(
                dialogConfiguration = DialogConfiguration.SimpleDialog(message = message, iconResId = R.drawable.ic_bookmark_add_category),
            )
        }
    }
    /**
     * Any argument that is not an AddLinkUiState fails this cast.
     */
    override fun invoke(p1: Any?) = applyCategory(p1 as AddLinkUiState)
}
