package messaging

import android.content.Context

/** The messaging sync task that waits for connectivity before it syncs again. */
interface MessagingConnection {
    val context: Context

    fun isConnected(): Boolean
}
