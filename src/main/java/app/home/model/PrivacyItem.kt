package app.home.model

import com.brabedor.datatransferapp.filesharing.R

data class PrivacyItem(override val title: String) : BookmarkRepository {
    override val icon: Int
    /**
     * icon is fixed, so equality and hash depend on title alone.
     */
    init {
        this.icon = R.drawable.ic_privacy_policy;
    }

    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "Privacy(title=$title, icon=$icon)"
}
