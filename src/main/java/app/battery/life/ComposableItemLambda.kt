/*
 * Renders one cell of a lazy list or lazy grid from a fixed list of items, a shared callback and a
 * kind number, all set at construction. Each render call reads items[row], casts it to the type
 * that the kind's composable expects and passes either the callback itself or a click lambda that
 * calls it with a chosen value. The kind must match the runtime type of the items, because a wrong
 * pairing fails the cast and throws ClassCastException while composing.
 */
package app.battery.life

import settings.ScreenComposables
import app.ui.helpers.UiHelpers
import rows.RowComposables
import scopes.ViewModelScopes
import sections.SectionComposables
import app.mapping.ContentComposables
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import app.menu.items.ListHeader
import app.menu.items.ListRow
import app.device2.DeviceInfo
import app.backup.model.ContactSource
import categories.CategoryItem
import app.home.model.IconTitleItem
import app.account.AppInfo2
import app.jalnero.GroupClick
import settings.items.SwitchItem
import settings.items.RecommendedItem
import settings.items.SuggestionItem
import media.model.MediaWithTitleModel
import com.zalrozo.migration.model.DataContent

class ComposableItemLambda(
    private val items: List<Any>,
    private val content: (Any?) -> Unit,
    private val kind: Int,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, row: Int) {
        // Kinds with no branch here, including any value outside the listed ones, reach the else
        // branch, which requires items[row] to be a DeviceInfo and reports clicks with the row
        // index, not the item.
        when (kind) {
            0 -> ScreenComposables.ToggleSettingItem(
                row,
                items[row] as SwitchItem,
                content,
            )
            1 -> ScreenComposables.SettingItemRow(
                row,
                items[row] as RecommendedItem,
                false,
                content,
            )
            2 -> ScreenComposables.StorageItemRow(
                row,
                items[row] as SuggestionItem,
                content,
            )
            3 -> UiHelpers.FileItemRow(
                items[row] as AppInfo2,
                content,
            )
            6 -> RowComposables.SelectableDeviceRow(
                items[row] as ListRow,
                content,
            )
            8 -> ViewModelScopes.ListHeaderRow(
                items[row] as ListHeader,
                content,
            )
            9 -> SectionComposables.showListItem(
                items[row] as ListHeader,
                content,
            )
            else -> UiHelpers.showCustomText(
                item = items[row] as DeviceInfo,
                onClick = { content(row) },
            )
        }
    }

    @Composable
    fun renderListItem(scope: LazyGridItemScope, row: Int) {
        // Only kinds 4, 5, 7 and 10 have their own branch in the grid path; every other kind casts
        // the cell to DataContent.
        when (kind) {
            // The click reports the item object itself, while kind 5 reports GroupClick(row), so
            // receivers of content must handle each shape.
            4 -> SectionComposables.showViewAllFilesItem(
                item = items[row] as ContactSource,
                onClick = { content(items[row]) },
            )
            5 -> SectionComposables.MediaSectionContent(
                mediaList = (items[row] as MediaWithTitleModel).mediaList,
                onClick = { content(GroupClick(row)) },
            )
            7 -> UiHelpers.ShowCategoryItem(
                items[row] as CategoryItem,
                content,
            )
            10 -> UiHelpers.RecommendedRow(
                items[row] as IconTitleItem,
                content,
            )
            else -> {
                // The item is cast once and the same DataContent supplies both the title and the
                // content, so they always come from one item.
                val dataContent = items[row] as DataContent
                ContentComposables.ContentItem(
                    title = dataContent.title,
                    content = dataContent,
                    isSelected = false,
                    onClick = { content(dataContent) },
                )
            }
        }
    }
}
