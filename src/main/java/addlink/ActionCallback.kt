/*
 * Zero-argument callback that turns a fixed index into one UI action for the add-link view model.
 */
package addlink

import actions.BackAction
import actions.SettingsAction
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel

class ActionCallback(
    private val viewModel: AddLinkScreenViewModel,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // Any index other than 0 or 1, negatives included, sends a fresh AddNewCategoryAction.
        when (index) {
            0 -> viewModel.handleUiAction(BackAction)
            1 -> viewModel.handleUiAction(SettingsAction)
            else -> viewModel.handleUiAction(AddNewCategoryAction())
        }
    }
}
