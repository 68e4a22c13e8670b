/*
 * Unlike the fixed-icon items, the caller supplies the start drawable, so two entries with equal
 * titles but different iconStart values are unequal and usually hash apart.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class EmailItem(override val title: String, override val iconStart: Int) : ListHeader {
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Email(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
