/*
 * Connects the screen view model's viewEvents to a HandleViewEventJob bound to navController:
 * viewEvents is first passed to vy.k1_2, and the result goes with the job to wd.a_2.R0.
 */
package app.bookmarks3

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel

class ObserveEffectsJob(
    private val viewModel: CategoryListScreenViewModel,
    private val navController: DestinationsNavigator
) : suspend (sy.i0_2) -> Unit {
    override suspend fun invoke(coroutineScope: sy.i0_2) {
        val flow = vy.k1_2(viewModel.viewEvents)
        wd.a_2.R0(
            flow,
            HandleViewEventJob(
                navController = navController
            )
        )
    }
}
