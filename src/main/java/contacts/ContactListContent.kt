/*
 * Renders one contact row inside a lazy list and picks the compact or expanded item layout from
 * the window size class. A click on the row reports the first element of the pair, the row index
 * and the contact's selection flag to updateClientEntry. Checkbox changes go straight to
 * readTransferNodesAction.
 */
package contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import app.ui3.WindowSizeClass
import com.brabedor.module.contactcleanupcore.models.Contact
import components.contactItem
import components.contactItemExpanded
@Composable
internal fun LazyItemScope.ContactListContent(
    position: Int,
    populate: List<Contact>,
    handlePackageRemovedNow: WindowSizeClass,
    packageManager: ButtonIcon,
    versionReplacer: ButtonStyle,
    readTransferNodesAction: (Any?) -> Unit,
    updateClientEntry: (Any?, Int, Boolean) -> Unit,
    signalReceiverStateStore: Pair<Any?, Any?>,
) {
    // position must be a valid index into populate, otherwise the lookup throws
    // IndexOutOfBoundsException.
    val item = populate[position]

    // Handle responsive UI
    when (handlePackageRemovedNow) {
        WindowSizeClass.Compact -> {
            // For example, clicking row 3 whose contact is selected calls updateClientEntry(first,
            // 3, true).
            contactItem(
                buttonIcon = packageManager,
                buttonStyle = versionReplacer,
                contact = item,
                onContactClick = { updateClientEntry(signalReceiverStateStore.first, position, item.selected) },
                onCheckedChange = readTransferNodesAction,
            )
        }

        // Medium and Expanded share the expanded layout, and any other size class falls to the
        // empty branch and draws nothing.
        WindowSizeClass.Medium, WindowSizeClass.Expanded -> {
            contactItemExpanded(
                buttonIcon = packageManager,
                buttonStyle = versionReplacer,
                contact = item,
                onContactClick = { updateClientEntry(signalReceiverStateStore.first, position, item.selected) },
                onCheckedChange = readTransferNodesAction,
            )
        }

        else -> {}
    }
}
