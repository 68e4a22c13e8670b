package bookmarksui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** The bookmarks module's main screen: hosts [content], the module's navigation graph over [navHostController]. */
@Composable
fun BookmarksMainScreen(navHostController: NavHostController, content: @Composable () -> Unit) {
    content()
}
