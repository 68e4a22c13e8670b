/*
 * Composable entry for the category items screen. It captures the category, navigator, nav
 * controller, permission result recipient, scaffold navigator, mapper, date holder, ad listener
 * and view model, and on each composition passes them unchanged to UiHelpers.CategoryItemsScreen.
 */
package app.categoryitems

import ads.AdEventListener
import androidx.compose.runtime.Composable
import androidx.navigation.NavController as x_2
import app.bookmarks3.CategoryUIItemMapper
import app.share2.ScreenNavigator
import app.ui.helpers.UiHelpers
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import navigator.Navigator
import navresult.PermissionResultRecipient

class CategoryItemsScreenLambda constructor(
    private val category: Category,
    private val screenNavigator: Navigator,
    private val navController: x_2,
    private val resultRecipient: PermissionResultRecipient,
    private val scaffoldConfiguration: ScreenNavigator,
    private val viewFactory: CategoryUIItemMapper,
    private val viewModelFactory: CategoryItemDateHolder,
    private val dialogConfigurationFactory: AdEventListener,
    private val viewState: CategoryItemsScreenViewModel,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position in constructor order, so a reordered field or parameter
        // must be changed on both sides together.
        UiHelpers.CategoryItemsScreen(
            category,
            screenNavigator,
            navController,
            resultRecipient,
            scaffoldConfiguration,
            viewFactory,
            viewModelFactory,
            dialogConfigurationFactory,
            viewState
        )
    }
}
