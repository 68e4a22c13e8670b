package app.database

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest

/**
 * The media group and media list screens' intent builder (their view models' intentBuilder; the DI
 * builds it over the application context).
 */
class MediaFileHelper(private val context: Context) {

    /**
     * The system's request to delete [uris] (MediaStore's delete request, Android R and later),
     * for the screen to launch; the user's answer comes back as the launch's result.
     */
    fun buildIntent(uris: List<Uri>): IntentSenderRequest =
        IntentSenderRequest.Builder(MediaStore.createDeleteRequest(context.contentResolver, uris).intentSender).build()
}
