/*
 * Downloads a notification image. load() turns the URI into a string, fetches and decodes it
 * through UrlBitmapLoader on Dispatchers.IO, and stores what runInContext returns in resultRef;
 * the loader yields null if downloading or decoding fails.
 */
package app.notification

import android.net.Uri
import com.zalrozo.notification.panel.firebase_notifications.FCMService
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import launcher.CoroutineLauncher
class NotificationImageLoader (
    private val resultRef: Ref.ObjectRef<Any?>,
    private val service: FCMService,
    private val uri: Uri,
) {
    suspend fun CoroutineScope.load() {
        val path = uri.toString()
        resultRef.element = CoroutineLauncher.runInContext(Dispatchers.IO) {
            UrlBitmapLoader(path).load()
        }
    }
}
