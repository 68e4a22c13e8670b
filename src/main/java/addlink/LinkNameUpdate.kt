/*
 * Applies new link text to an AddLinkUiState. Mode 0 stores the trimmed text as the link and has
 * the model validate it against the current category. Other modes wrap the text in a LinkUpdate
 * stored as the category and recheck the existing link.
 */
package addlink

import android.webkit.URLUtil
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel

class LinkNameUpdate(
    private val name: String,
    private val model: AddLinkScreenViewModel,
    private val mode: Int,
) : (Any?) -> Any? {
    fun applyName(state: AddLinkUiState) = when (mode) {
        0 -> {
            // Because the text is trimmed first, "  a  " is stored and validated as "a".
            val link: String = name.trim()
            val title = state.title
            state.copy(link = link, linkError = model.validate(link, state.category))
        }
        else -> {
            val newCategory: AddLinkAction.LinkUpdate = AddLinkAction.LinkUpdate(name)
            val title = state.title
            val link = state.link
            val linkError = if (link.isBlank()) LinkError.EMPTY_LINK else if (!URLUtil.isValidUrl(link)) LinkError.INVALID_LINK else null
            state.copy(category = newCategory, linkError = linkError)
        }
    }
    override fun invoke(p1: Any?) = applyName(p1 as AddLinkUiState)
}
