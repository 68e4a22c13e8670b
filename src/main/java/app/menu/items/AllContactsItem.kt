/*
 * A titled row with fixed start and end drawable ids, where equality, hashing and text output all
 * use the title plus both icons.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class AllContactsItem(override val title: String) : ListRow {
    override val iconStart: Int = R.drawable.ic_all_contacts_icon
    override val iconEnd: Int = R.drawable.ic_small_forward_arrow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllContactsItem) return false
        return title == other.title && iconStart == other.iconStart && iconEnd == other.iconEnd
    }

    /**
     * Hashes as (titleHash * 31 + iconStart) * 31 + iconEnd with Int wraparound, which matches the
     * fields that equals compares.
     */
    override fun hashCode(): Int = (title.hashCode() * 31 + iconStart) * 31 + iconEnd

    override fun toString(): String = "All(title=$title, iconStart=$iconStart, iconEnd=$iconEnd)"
}
