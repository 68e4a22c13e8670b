package app.intent

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreen
import navigation.NavContentScope

/**
 * The bookmarks' category list (the module's first screen, BookmarksNavGraph's
 * "category_list_screen"); its view model is built by the activity's view model factory.
 */
object CategoryListDestination : IntentHandler {
    override val route = "category_list_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val style = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        CategoryListScreen(viewModel(navBackStackEntry, factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory))
    }
}
