/*
 * Category update asking to save the link with the given request type.
 */
package addlink

import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType

data class SaveLinkAction(val requestType: RequestType) : CategoryUpdate {
    override fun toString() = "SaveLink(requestType=$requestType)"
}
