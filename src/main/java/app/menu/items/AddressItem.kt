/*
 * Holds a titled list entry whose two drawable ids are fixed for the class, and compares instances
 * by value rather than by identity.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class AddressItem(override val title: String) : ListHeader {
    override val iconStart: Int = R.drawable.ic_address_icon
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressItem) return false
        // Only another AddressItem can match, so an entry of another class with the same title
        // stays unequal.
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "Address(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
