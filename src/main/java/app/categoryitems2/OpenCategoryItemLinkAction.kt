/*
 * A no-argument callback that, each time it runs, passes an OpenLink action for the captured item,
 * wrapped in an ItemDetailsResult, to the view model's handleUiAction. No category is captured.
 */
package app.categoryitems2

import app.categoryitems.ItemDetailsResult
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OpenCategoryItemLinkAction(
  val model: CategoryItemsScreenViewModel,
  val item: CategoryItem,
) : Lambda<Unit>(0), Function0<Unit> {

  override operator fun invoke() {
    val result = ItemDetailsResult(
      action = CategoryItemDetailsAction.OpenLink(item),
    )
    model.handleUiAction(result)
  }
}
