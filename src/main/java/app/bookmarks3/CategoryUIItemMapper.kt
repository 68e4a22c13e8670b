/*
 * Turns a domain Category into its display model, choosing a localized label and an icon drawable
 * for each category type.
 */
package app.bookmarks3

import app.json.SupportHolder
import app.result2.CategoryType
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.brabedor.datatransferapp.filesharing.R

class CategoryUIItemMapper(private val stringResource: SupportHolder) {

    fun map(category: Category): CategoryUIItem {
        // This when is used as an expression with no else, so it must cover every CategoryType,
        // and a new type fails to compile until it gets a branch; resId receives the label text
        // itself.
        val (resId, icon) = when(category.categoryType) {
            CategoryType.VIDEOS -> stringResource.getString(R.string.bookmarks_category_videos) to R.drawable.ic_bookmark_videos_item
            CategoryType.AUDIOS -> stringResource.getString(R.string.bookmarks_category_audios) to R.drawable.ic_bookmark_music_item
            CategoryType.ARTICLES -> stringResource.getString(R.string.bookmarks_category_articles) to R.drawable.ic_bookmark_articles_item
            CategoryType.LINKEDIN -> stringResource.getString(R.string.bookmarks_category_linkedin) to R.drawable.ic_bookmark_linkedin_item
            CategoryType.FACEBOOK -> stringResource.getString(R.string.bookmarks_category_facebook) to R.drawable.ic_bookmark_facebook_item
            // LINKS keeps the category's own name, so a category named Work shows as Work with the
            // links icon.
            CategoryType.LINKS -> category.name to R.drawable.ic_bookmark_links_item
        }

        return CategoryUIItem(
            id = category.id,
            name = resId,
            links = category.items,
            icon = icon
        )
    }
}
