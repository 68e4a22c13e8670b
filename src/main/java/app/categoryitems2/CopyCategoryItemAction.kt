/*
 * A no-argument callback that asks the view model to copy the captured item of the captured
 * category to the clipboard. Each time it runs, it wraps a CopyToClipboard action in an
 * ItemDetailsResult and passes that to handleUiAction.
 */
package app.categoryitems2

import app.categoryitems.ItemDetailsResult
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CopyCategoryItemAction(
  val model: CategoryItemsScreenViewModel,
  val category: Category,
  val item: CategoryItem,
) : Lambda<Unit>(0), Function0<Unit> {

  override operator fun invoke() {
    val result = ItemDetailsResult(
      action = CategoryItemDetailsAction.CopyToClipboard(category = category, categoryItem = item),
    )
    model.handleUiAction(result)
  }
}
