/*
 * Starts observing categories by calling observeCategories with false.
 */
package addlink

import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel

suspend fun AddLinkScreenViewModel.loadCategories() {
    observeCategories(false)
}
