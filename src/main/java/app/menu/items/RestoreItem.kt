/*
 * A titled item with constant start and end drawables that equals another RestoreItem only when
 * the titles match, and prints as Restore.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class RestoreItem(override val title: String) : ListItem {
    override val iconStart: Int = R.drawable.ic_restore_icon_new
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestoreItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    /**
     * Combines the title hash and both icon ids with multiplier 31, and overflow simply wraps.
     */
    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Restore(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
