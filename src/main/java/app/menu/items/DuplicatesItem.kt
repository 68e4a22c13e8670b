/*
 * Carries a title and a fixed drawable id, and two instances match when their titles match because
 * the icon never varies.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class DuplicatesItem(override val title: String) : ListIcon {
    override val icon: Int = R.drawable.ic_duplicate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DuplicatesItem) return false
        return title == other.title && icon == other.icon
    }

    /**
     * Title hash times 31 plus icon, which mirrors equals.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "Duplicates(title=$title, icon=$icon)"
}
