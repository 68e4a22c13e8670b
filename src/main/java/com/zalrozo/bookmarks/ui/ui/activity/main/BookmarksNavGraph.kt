package com.zalrozo.bookmarks.ui.ui.activity.main

import android.net.Uri
import addlink.AddLinkInputHandler
import addlink.AddNewCategoryAction
import addlink.AddLinkLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import app.nav.args.AddCategoryArgs
import app.nav.args.AddLinkArgs
import app.nav.args.CategoryArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryScreen
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreen
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreen
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreen
import kotlinx.coroutines.launch

/**
 * The bookmarks module's screens; the category list is the first. Each screen's view model is kept
 * by its back stack entry and built by the activity's (the app's DI) view model factory. The text
 * another app shares (the splash passes it on as TEXT_SHARED) opens the add-link screen. A category
 * tapped in the list opens its links' screen with the category (as the repository holds it) for
 * argument; a link opened there goes to the browser, a link edited there opens the add-link screen
 * with the link. The list's "Add link" opens the add-link screen; a link saved there shows its
 * category's links in its place. The add-link screen's new category is named on the add-category
 * screen, whose name comes back under the request key.
 */
@Composable
fun BookmarksNavGraph(activity: BookmarksActivity, navHostController: NavHostController) {
    val scope = rememberCoroutineScope()
    val repository = ((activity.application as ComponentProvider).component as AppComponent).bookmarkRepositoryProvider.get() as BookmarkRepository
    fun openCategory(category: Category) =
        navHostController.navigate("category_items_screen?category=" + Uri.encode(CategoryArgs.CategoryArgsKey.serializeValue(category))) {
            popUpTo("category_items_screen?category={category}") { inclusive = true }
        }
    fun openAddLink(requestType: RequestType) =
        navHostController.navigate("add_link_screen?navArgs=" + Uri.encode(AddLinkArgs.AddLinkArgsKey.serializeValue(AddLinkNavArgs(requestType))))
    NavHost(navController = navHostController, startDestination = "category_list_screen") {
        composable("category_list_screen") {
            CategoryListScreen(viewModel(factory = activity.defaultViewModelProviderFactory), onAddLink = { openAddLink(RequestType.AddLink(null)) }) { item ->
                scope.launch {
                    openCategory(repository.getCategories().first { it.id == item.id })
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
                onEditLink = { category, item -> openAddLink(RequestType.EditLink(category, item)) },
                onBack = { navHostController.popBackStack() },
            )
        }
        composable(
            "add_link_screen?navArgs={navArgs}",
            arguments = listOf(navArgument("navArgs") {
                type = AddLinkArgs.AddLinkArgsKey
                defaultValue = AddLinkNavArgs()
            }),
            deepLinks = listOf(navDeepLink { AddLinkLambda.textSharedDeepLink(this) }),
        ) { entry ->
            val viewModel: com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
            val requestKey = AddNewCategoryAction().requestKey
            val newCategoryName by entry.savedStateHandle.getStateFlow<String?>(requestKey, null).collectAsState()
            LaunchedEffect(newCategoryName) {
                newCategoryName?.let {
                    AddLinkInputHandler(viewModel, 0).invoke(it)
                    entry.savedStateHandle.remove<String>(requestKey)
                }
            }
            AddLinkScreen(
                viewModel,
                onOpenCategory = { category ->
                    navHostController.popBackStack()
                    openCategory(category)
                },
                onAddCategory = { key ->
                    scope.launch {
                        val navArgs = AddCategoryNavArgs(key, repository.getCategories())
                        navHostController.navigate("add_category_screen?addCategoryNavArgs=" + Uri.encode(AddCategoryArgs.AddCategoryArgsKey.serializeValue(navArgs)))
                    }
                },
                onBack = { navHostController.popBackStack() },
            )
        }
        composable(
            "add_category_screen?addCategoryNavArgs={addCategoryNavArgs}",
            arguments = listOf(navArgument("addCategoryNavArgs") { type = AddCategoryArgs.AddCategoryArgsKey }),
        ) { entry ->
            AddCategoryScreen(
                entry.arguments!!.getParcelable("addCategoryNavArgs")!!,
                navHostController,
                viewModel(factory = activity.defaultViewModelProviderFactory),
            )
        }
    }
}
