package app.share2

import android.app.Activity
import app.analytics.EventLogger
import app.importer.MimeTypeResolver

class FileShareHandler(val context: Activity, val dispatcher: EventLogger, val fileProviderHelper: MimeTypeResolver, val screenNavigator: ScreenNavigator) {

    val activity
        get() = (context as? Activity ?: error("$context should be instance of activity"))

}
