/*
 * Holds the icon, title and text for a notification, with value equality over all three fields and
 * a shared empty default.
 */
package app.installer

class NotificationData(
    val icon: Int,
    val title: CharSequence,
    val contentText: CharSequence
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false
        other as NotificationData
        // CharSequence equality depends on the concrete type, so a String and a StringBuilder with
        // the same text are not equal.
        if (title != other.title) return false
        if (contentText != other.contentText) return false
        return icon == other.icon
    }

    /**
     * Folds the same three fields equals compares, using the factor 31, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + contentText.hashCode()
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        return "NotificationData(title=$title, contentText=$contentText, icon=$icon)"
    }

    companion object {
        /**
         * Shared default with empty title and text, used by SessionOptions.DEFAULT.
         */
        val DEFAULT = NotificationData(
            // Platform drawable resource id
            icon = 17301543,
            title = "",
            contentText = ""
        )
    }
}
