package app.intent

import android.net.Uri
import app.nav.args.CategoryArgs
import com.ramcosta.composedestinations.spec.Direction
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

/** The bookmarks' category items screen (BookmarksNavGraph's "category_items_screen"). */
object CategoryItemsDestination {
    /** The route that opens [category]'s links, as BookmarksNavGraph's openCategory builds it. */
    fun createRoute(category: Category): Direction =
        Direction("category_items_screen?category=" + Uri.encode(CategoryArgs.CategoryArgsKey.serializeValue(category)))
}
