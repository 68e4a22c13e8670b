/*
 * Gives a caller-given title the fixed feedback drawable, exposed through BookmarkRepository.
 */
package app.home.model

import com.brabedor.datatransferapp.filesharing.R

data class FeedbackItem(override val title: String) : BookmarkRepository {
    override val icon: Int
    init {
        this.icon = R.drawable.ic_settings_feedback;
    }

    /**
     * For title "A" (hash 65) this yields 2015 plus the icon id.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "Feedback(title=$title, icon=$icon)"
}
