/*
 * A titled entry with a single constant drawable id, equal to another IncompleteItem exactly when
 * the titles match.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class IncompleteItem(override val title: String) : ListIcon {
    override val icon: Int = R.drawable.ic_remove_incomplete

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncompleteItem) return false
        return title == other.title && icon == other.icon
    }

    /**
     * Mixes the title hash and the icon id with multiplier 31, using the same fields as equals.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "InComplete(title=$title, icon=$icon)"
}
