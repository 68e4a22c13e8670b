/*
 * A titled row with fixed start and forward-arrow end drawable ids, using value equality over the
 * title and both icons and printing under the label Sync.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class SyncContactsItem(override val title: String) : ListRow {
    override val iconStart: Int = R.drawable.ic_sync_accounts_icon
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncContactsItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    /**
     * The hash uses exactly the fields that equals compares, so equal items hash the same.
     */
    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Sync(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
