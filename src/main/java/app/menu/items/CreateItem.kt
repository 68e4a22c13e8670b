/*
 * A titled item with fixed start and forward-arrow end drawables, where instances with the same
 * title are equal and print under the short label Create.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class CreateItem(override val title: String) : ListItem {
    override val iconStart: Int = R.drawable.ic_backup_icon_new
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check comes first, so a RestoreItem with the same title never matches.
        if (other !is CreateItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Create(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
