package app.addcategory

import androidx.compose.ui.platform.SoftwareKeyboardController as v2_2
import androidx.navigation.NavController as x_2
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel

/**
 * Only PostResult effects are acted on, and any other effect is ignored.
 */
suspend fun collectAddCategoryEvents(
    viewModel: AddCategoryViewModel,
    keyboardController: v2_2?,
    navController: x_2,
    navArgs: AddCategoryNavArgs
) {
    viewModel.events.collect(
        { effect ->
            when (effect) {
                is PostResult -> {
                    // hides the soft keyboard
                    keyboardController?.let {
                        it.hide()
                    }
                    // hands the result back to the previous screen
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        navArgs.resultKey,
                        effect.data
                    )
                    // This still runs when there is no previous entry and no result is handed back.
                    navController.popBackStack()
                }
            }
        }
    )
}
