package com.zalrozo.bookmarks.ui.ui.activity.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreen

/**
 * The bookmarks module's screens; the category list is the first. Each screen's view model is kept
 * by its back stack entry and built by the activity's (the app's DI) view model factory.
 */
@Composable
fun BookmarksNavGraph(activity: BookmarksActivity, navHostController: NavHostController) {
    NavHost(navController = navHostController, startDestination = "category_list_screen") {
        composable("category_list_screen") { CategoryListScreen(viewModel(factory = activity.defaultViewModelProviderFactory)) }
    }
}
