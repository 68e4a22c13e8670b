/*
 * Builds a navigation action that pushes the add-link screen, targeting the category held in the
 * current screen state.
 */
package app.bookmarks3

import app.intent.AddLinkDestination
import app.categoryitems.NavigateToDestination
import result2.Destination
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel

class CreateAddLinkLambda(
    private val viewModel: CategoryListItemsViewModel,
) : () -> NavigateToDestination {
    override fun invoke(): NavigateToDestination {
        return NavigateToDestination(
            Destination(
                AddLinkDestination.buildRoute(
                    args = AddLinkNavArgs(
                        type = RequestType.AddLink(
                            (viewModel.getCurrentState() as CategoryListItemViewState).category
                        )
                    )
                ),
                isPush = true
            )
        )
    }

}
