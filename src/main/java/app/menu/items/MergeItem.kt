/*
 * Holds a title and a fixed drawable id, with equality and hashing over both and a Merge label in
 * toString.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class MergeItem(override val title: String) : ListIcon {
    override val icon: Int = R.drawable.ic_merge_contacts

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MergeItem) return false
        return title == other.title && icon == other.icon
    }

    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "Merge(title=$title, icon=$icon)"
}
