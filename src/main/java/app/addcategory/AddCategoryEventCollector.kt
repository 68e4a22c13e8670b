package app.addcategory

import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.v2_2
import androidx.navigation.NavController as x_2
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel
import e3.c0_2
import e3.z_2

/**
 * Only PostResult effects are acted on, and any other effect is ignored.
 */
suspend fun collectAddCategoryEvents(
    viewModel: AddCategoryViewModel,
    keyboardController: v2_2?,
    navController: x_2,
    navArgs: AddCategoryNavArgs
) {
    wd.a_2.R0(
        viewModel.events,
        { effect ->
            when (effect) {
                is PostResult -> {
                    // hides the soft keyboard
                    keyboardController?.let {
                        ((it as u1_2).a.a as c0_2).a(z_2.HideKeyboard)
                    }
                    // hands the result back to the previous screen
                    navController.n()?.b()?.e(
                        effect.data,
                        navArgs.resultKey
                    )
                    // This still runs when n() or b() returns null and no result is handed back.
                    navController.w()
                }
            }
        }
    )
}
