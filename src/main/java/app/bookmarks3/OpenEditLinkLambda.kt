/*
 * Builds the event that opens the add-link screen in edit mode for one item. The category from the
 * view model's current state and the item form an EditLink request, which goes into
 * AddLinkNavArgs. The route is built from those args and wrapped in a NavigationTarget with false.
 */
package app.bookmarks3

import app.intent.AddLinkDestination
import app.categoryitems.NavigateToDestination
import bookmarkmodels.NavigationTarget
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class OpenEditLinkLambda(
    private val viewModel: CategoryListItemsViewModel,
    private val item: CategoryItem
) : Function0<NavigateToDestination> {
    override fun invoke(): NavigateToDestination {
        // Throws if the current state is not a CategoryListItemViewState or its category2 is null,
        // so invoke this only once a category is loaded.
        val args = AddLinkNavArgs(
            requestType = RequestType.EditLink(
                category = (viewModel.currentState() as CategoryListItemViewState).category2!!,
                categoryItem = item
            )
        )

        val destinationInfo = AddLinkDestination.buildRoute(navArgs = args)
        return NavigateToDestination(
            destination = NavigationTarget(destinationInfo, false)
        )
    }
}
