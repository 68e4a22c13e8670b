/*
 * Chooses between the expanded and compact contact item layouts from an integer flag and passes
 * the same styling, contact and callbacks to either one.
 */
package contacts

import androidx.compose.runtime.Composable
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import com.brabedor.module.contactcleanupcore.models.Contact
import components.contactItem
import components.contactItemExpanded

@Composable
internal fun ContactListItemContent(
    useExpandedCase: Int,
    packageManager: ButtonIcon,
    versionReplacer: ButtonStyle,
    item: Contact,
    noagreeReadEventsAction: () -> Unit,
    readTransferNodesAction: (Any?) -> Unit,
) {
    // Any non-zero value, such as 1 or -1, selects the expanded layout, and only 0 gives the
    // compact item.
    if (useExpandedCase != 0) {
        contactItemExpanded(
            buttonIcon = packageManager,
            buttonStyle = versionReplacer,
            contact = item,
            onContactClick = noagreeReadEventsAction,
            onCheckedChange = readTransferNodesAction,
        )
    } else {
        contactItem(
            buttonIcon = packageManager,
            buttonStyle = versionReplacer,
            contact = item,
            onContactClick = noagreeReadEventsAction,
            onCheckedChange = readTransferNodesAction,
        )
    }
}
