package app.categorylist

import categorylist.AddCategoryAction
import categorylist.CategoryListUiAction

/** The category list's actions that its screen's callbacks hand to the view model. */
object CategoryListEvents {
    /** The list's add button. */
    val callbackEvent: CategoryListUiAction = AddCategoryAction
}
