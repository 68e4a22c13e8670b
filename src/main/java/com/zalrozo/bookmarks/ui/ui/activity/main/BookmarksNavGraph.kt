package com.zalrozo.bookmarks.ui.ui.activity.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.nav.args.AddLinkArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreen
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreen

/**
 * The bookmarks module's screens; the category list is the first. Each screen's view model is kept
 * by its back stack entry and built by the activity's (the app's DI) view model factory. The text
 * another app shares (the splash passes it on as TEXT_SHARED) opens the add-link screen.
 */
@Composable
fun BookmarksNavGraph(activity: BookmarksActivity, navHostController: NavHostController) {
    NavHost(navController = navHostController, startDestination = "category_list_screen") {
        composable("category_list_screen") { CategoryListScreen(viewModel(factory = activity.defaultViewModelProviderFactory)) }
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
