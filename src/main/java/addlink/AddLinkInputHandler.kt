/*
 * Single-argument callback whose fixed type code picks the add-link action the view model
 * receives. String values become a new-category name, a title edit or a link edit, type 3 opens
 * settings, and any other type treats the value as a Category.
 */
package addlink

import actions.SettingsAction
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

class AddLinkInputHandler(
    private val viewModel: AddLinkScreenViewModel,
    private val type: Int
) : (Any?) -> Unit {

    fun invoke(value: String) {
        // Type 2 falls into the else branch here, so it becomes a link edit.
        when (type) {
            0 -> viewModel.handleUiAction(NewCategoryNameAction(name = value))
            1 -> viewModel.handleUiAction(InputChangedAction(ValidationField.TITLE, value))
            else -> viewModel.handleUiAction(InputChangedAction(ValidationField.LINK, value))
        }
    }

    /**
     * A null value, or one whose runtime type does not match the type code, makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> invoke(p1 as String)
            1 -> invoke(p1 as String)
            2 -> invoke(p1 as String)
            3 -> {
                p1 as Boolean
                viewModel.handleUiAction(SettingsAction)
            }
            else -> viewModel.handleUiAction(CategorySelectedAction(category = p1 as Category))
        }
    }
}
