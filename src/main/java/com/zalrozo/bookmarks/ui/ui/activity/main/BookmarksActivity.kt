/*
 * Hosts the bookmarks Compose UI inside a navigation graph and passes it deep links that arrive
 * while the activity is already running. onNewIntent stores the new intent in Compose state, which
 * triggers recomposition. renderContent then hands the intent to the NavController and clears it,
 * so each intent is navigated to only once.
 */
package com.zalrozo.bookmarks.ui.ui.activity.main

import ad.AdModule
import androidx.activity.viewModels
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import android.content.Intent
import android.os.Bundle
import androidx.navigation.compose.rememberNavController
import adevents.AdEventListener
import baseactivity.InjectableActivity
import bookmarksui.BookmarksMainScreen
import app.categoryitems.CategoryItemDateHolder
import app.bookmarks3.CategoryUIItemMapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.share2.ScreenNavigator

@AndroidEntryPoint
class BookmarksActivity : InjectableActivity(6) {

    @Inject
    lateinit var appNavigator: CategoryUIItemMapper

    @Inject
    lateinit var analyticsTracker: CategoryItemDateHolder

    @Inject
    lateinit var preferences: ScreenNavigator

    @Inject
    lateinit var adController: AdEventListener

    /**
     * Scoped to the activity, so it survives configuration changes and is cleared only when the
     * activity finishes.
     */
    private val viewModel: BookmarkMainViewModel by viewModels()

    /**
     * Compose state rather than a plain field, so that setting it in onNewIntent recomposes
     * renderContent.
     */
    private val pendingIntent = mutableStateOf<Intent?>(null)

    @Composable
    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope) {
        // Makes sure the view model is created with the screen.
        val mainViewModel = viewModel
        // Remembered across recompositions, so the navigation back stack survives when
        // pendingIntent changes.
        val navHostController = rememberNavController()
        BookmarksMainScreen(
            navHostController = navHostController
        ) {
            BookmarksNavGraph(activity = this@BookmarksActivity, navHostController = navHostController)
        }
        // Cleared right after handling. Without the reset, every later recomposition would
        // navigate to the same deep link again.
        pendingIntent.value?.let {
            navHostController.handleDeepLink(it)
            pendingIntent.value = null
        }
    }

    override val adModule: AdModule
        get() = AdModule.BOOKMARK

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only stored here. Navigation happens during the next recomposition, once the
        // NavController exists.
        pendingIntent.value = intent
    }
}
