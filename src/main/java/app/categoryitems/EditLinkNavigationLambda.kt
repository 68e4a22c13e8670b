/*
 * Builds the navigation event that opens the add link screen in edit mode for one item. The
 * category comes from the view model's current state.
 */
package app.categoryitems

import app.intent.AddLinkDestination
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import result2.Destination

class EditLinkNavigationLambda constructor(
    private val viewModel: CategoryItemsScreenViewModel,
    private val item: CategoryItem,
) : Function0<CategoryItemsEvent> {
    override fun invoke(): CategoryItemsEvent {
        // The cast assumes the view model's state is a CategoryItemViewState, and any other state
        // throws.
        val category = (viewModel.getCurrentState() as CategoryItemViewState).category
        val requestType = RequestType.EditLink(category, item)
        val navArgs = AddLinkNavArgs(requestType)
        val route = AddLinkDestination.buildRoute(navArgs)
        // The route is wrapped in a Destination with true as its second argument and returned as a
        // Navigate event.
        return Navigate(Destination(route, true))
    }
}
