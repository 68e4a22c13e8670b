/*
 * A titled entry with constant start and forward-arrow end drawables, compared by value across the
 * title and both icons.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class NameItem(override val title: String) : ListHeader {
    override val iconStart: Int = R.drawable.ic_name_icon
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    /**
     * Because both icons are fixed, two NameItems with the same title always produce the same
     * hash.
     */
    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Name(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
