/*
 * A no-argument callback that, each time it runs, wraps an Edit action built from the captured
 * category and item in an ItemDetailsResult and hands it to the view model's handleUiAction. Edit
 * takes the category first, by position.
 */
package app.categoryitems2

import app.categoryitems.ItemDetailsResult
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EditCategoryItemAction(
  val model: CategoryItemsScreenViewModel,
  val category: Category,
  val item: CategoryItem,
) : Lambda<Unit>(0), Function0<Unit> {

  override operator fun invoke() {
    val result = ItemDetailsResult(
      action = CategoryItemDetailsAction.Edit(category, item),
    )
    model.handleUiAction(result)
  }
}
