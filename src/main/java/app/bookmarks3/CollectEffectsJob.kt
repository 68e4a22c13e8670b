/*
 * Suspends while collecting the view model's effects flow and sends each emitted event to an
 * EffectCollector built from the navigator, coroutine scope, activity and browser launcher.
 * Collection lasts until the flow completes or the calling coroutine is cancelled.
 */
package app.bookmarks3

import android.app.Activity
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import app.share2.ScreenNavigator

class CollectEffectsJob(
    private val viewModel: CategoryListItemsViewModel,
    private val navController: DestinationsNavigator,
    private val activity: Activity,
    private val browserLauncher: ScreenNavigator
) : suspend (sy.i0_2) -> Unit {
    override suspend fun invoke(coroutineScope: sy.i0_2) {
        viewModel.effects()
            .collect(
                collector = EffectCollector(
                    navController = navController,
                    coroutineScope = coroutineScope,
                    activity = activity,
                    browserLauncher = browserLauncher
                )
            )
    }
}
