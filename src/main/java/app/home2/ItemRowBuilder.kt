/*
 * Fills a LazyListScope with home list rows, each given the same spacing and padding: either
 * placeholders or one MediaListItem per media entry.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class ItemRowBuilder(
  private val itemsSource: HomeScreenDataItem,
  private val showEmptyState: Boolean,
  private val itemSpacing: Float,
  private val itemPadding: Float
): (LazyListScope) -> Unit {

  override fun invoke(scope: LazyListScope) {
    when {
      // Fixed number of placeholder items while there is nothing to show
      itemsSource.mediaList.isEmpty() && showEmptyState -> scope.items(
          count = 10,
      ) {
        MediaItemPlaceholder(itemSpacing, itemPadding)
      }

      else -> scope.items(itemsSource.mediaList) { item ->
        MediaListItem(item, itemsSource, itemSpacing, itemPadding)
      }
    }
  }

}
