package app.consent4

import actions.ConsentAction
import app.intent.CategoryListDestination
import app.navigation.Navigate
import com.zalrozo.bookmarks.ui.ui.screens.consent.ConsentScreenViewModel

/** Skip and Continue both go on to the category list. */
internal fun ConsentScreenViewModel.launchAction(@Suppress("UNUSED_PARAMETER") action: ConsentAction) =
    launchAction { Navigate(CategoryListDestination) }

/** Whether Continue shows an interstitial first (the experiment's flag for the bookmarks). */
internal val ConsentScreenViewModel.lazyHelper: Lazy<Boolean>
    get() = lazy { ConsentActionLambda(this, 3)() as Boolean }

/** The screen's navigation events. */
internal val ConsentScreenViewModel.uiEvents get() = eventFlow
