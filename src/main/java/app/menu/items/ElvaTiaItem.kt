/*
 * Pairs a title with one constant drawable id and gives value equality over both, so a new
 * instance with the same title equals an old one.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class ElvaTiaItem(override val title: String) : ListIcon {
    override val icon: Int = R.drawable.ic_manual_cleanup

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElvaTiaItem) return false
        return title == other.title && icon == other.icon
    }

    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "ElvaTia(title=$title, icon=$icon)"
}
