package com.zalrozo.bookmarks.ui.ui.activity.main

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.bookmarks.BookmarkRepository
import app.di.AppComponent
import app.di.ComponentProvider
import app.nav.args.AddLinkArgs
import app.nav.args.CategoryArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreen
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreen
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreen
import kotlinx.coroutines.launch

/**
 * The bookmarks module's screens; the category list is the first. Each screen's view model is kept
 * by its back stack entry and built by the activity's (the app's DI) view model factory. The text
 * another app shares (the splash passes it on as TEXT_SHARED) opens the add-link screen. A category
 * tapped in the list opens its links' screen with the category (as the repository holds it) for
 * argument; a link opened there goes to the browser.
 */
@Composable
fun BookmarksNavGraph(activity: BookmarksActivity, navHostController: NavHostController) {
    NavHost(navController = navHostController, startDestination = "category_list_screen") {
        composable("category_list_screen") {
            val scope = rememberCoroutineScope()
            val repository = ((activity.application as ComponentProvider).component as AppComponent).bookmarkRepositoryProvider.get() as BookmarkRepository
            CategoryListScreen(viewModel(factory = activity.defaultViewModelProviderFactory)) { item ->
                scope.launch {
                    val category = repository.getCategories().first { it.id == item.id }
                    navHostController.navigate("category_items_screen?category=" + Uri.encode(CategoryArgs.CategoryArgsKey.serializeValue(category)))
                }
            }
        }
        composable(
            "category_items_screen?category={category}",
            arguments = listOf(navArgument("category") { type = CategoryArgs.CategoryArgsKey }),
        ) {
            CategoryItemsScreen(
                viewModel(factory = activity.defaultViewModelProviderFactory),
                onOpenLink = { activity.preferences.open(Uri.parse(it)) },
                onBack = { navHostController.popBackStack() },
            )
        }
        composable(
            "add_link_screen?navArgs={navArgs}",
            arguments = listOf(navArgument("navArgs") {
                type = AddLinkArgs.AddLinkArgsKey
                defaultValue = AddLinkNavArgs()
            }),
            deepLinks = listOf(navDeepLink { action = "com.zalrozo.bookmarks.android.action.TEXT_SHARED" }),
        ) { AddLinkScreen(viewModel(factory = activity.defaultViewModelProviderFactory)) }
    }
}
