package clipboard

import android.content.ClipboardManager

/**
 * The system clipboard that the bookmarks screens copy links to.
 */
class ClipboardHelper(val manager: ClipboardManager) {
    val clipboard: Any get() = manager
}
