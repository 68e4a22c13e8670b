/*
 * Pairs a caller-given title with a fixed FAQ drawable for BookmarkRepository consumers.
 */
package app.home.model

import com.brabedor.datatransferapp.filesharing.R

data class FaqItem(override val title: String) : BookmarkRepository {
    override val icon: Int
    init {
        this.icon = R.drawable.ic_faq;
    }

    /**
     * The icon never varies, so the title alone decides both equality and hash.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "FAQ(title=$title, icon=$icon)"
}
