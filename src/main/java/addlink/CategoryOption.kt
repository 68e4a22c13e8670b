package addlink

import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenAction
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

/**
 * One entry of the add-link screen's category choice: an existing category or a draft name.
 */
interface CategoryOption {
    companion object {
        /** The choice as the save resolved it: [category], in which the link now is (its message shows). */
        fun CategoryApplied(category: Category, viewModel: AddLinkScreenViewModel): AddLinkScreenAction =
            AddLinkScreenAction.CategoryApplied(category, viewModel)
    }
}
