/*
 * A titled entry with one fixed drawable id, compared and hashed by title and icon together.
 */
package app.menu.items

import com.brabedor.datatransferapp.filesharing.R

class BackupAndRestoreItem(override val title: String) : ListIcon {
    override val icon: Int = R.drawable.ic_backupandrestore

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackupAndRestoreItem) return false
        return title == other.title && icon == other.icon
    }

    /**
     * The icon is constant here, so equal titles always give equal hashes and equal items.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "BackupAndRestore(title=$title, icon=$icon)"
}
