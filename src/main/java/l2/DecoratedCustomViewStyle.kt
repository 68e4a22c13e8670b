package l2

import androidx.core.app.NotificationCompat

/** The style of a notification drawn by its own custom views inside the system's decoration. */
@Suppress("UNUSED_PARAMETER")
fun decoratedCustomViewStyle(kind: Int, flag: Boolean): NotificationCompat.Style = NotificationCompat.DecoratedCustomViewStyle()
