/*
 * A titled entry whose start and end drawable ids are fixed for the class, and value equality
 * means the same title gives an equal item.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class NumberItem(override val title: String) : ListHeader {
    override val iconStart: Int = R.drawable.ic_missing_phone_icon
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other types are rejected before any fields are read.
        if (other !is NumberItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Number(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
