/*
 * Builds the navigation event that opens the add-link screen, pre-set to add a link to the
 * category the screen currently shows.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import app.intent.AddLinkDestination
import result2.Destination

class AddLinkNavLambda(
    private val viewModel: CategoryItemsScreenViewModel
) : () -> Any {
    /**
     * The category is read on each call, not at construction, so the route always uses the latest
     * state.
     */
    override operator fun invoke(): Any = NavigateEvent(
        Destination(
            AddLinkDestination.buildRoute(AddLinkNavArgs(RequestType.AddLink(viewModel.getCurrentState().category))),
            true
        )
    )
}
