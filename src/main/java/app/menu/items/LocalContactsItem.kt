/*
 * A titled row with fixed start and end drawables, where only another LocalContactsItem with the
 * same title compares equal and toString prints it under the label Local.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class LocalContactsItem(override val title: String) : ListRow {
    override val iconStart: Int = R.drawable.ic_local_contacts_icon
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalContactsItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    /**
     * Uses the same fields as equals, so equal items always hash alike.
     */
    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Local(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
