package labels

import app.account.ContentType
import com.brabedor.datatransferapp.filesharing.R

/** The titles of the share content selection's tabs, one a content type. */
object ContentTypeLabels {
    fun titleRes(type: ContentType): Int = when (type) {
        ContentType.PICTURE -> R.string.share_tab_pictures
        ContentType.VIDEO -> R.string.share_tab_videos
        ContentType.AUDIO -> R.string.share_tab_audio
        ContentType.APPS -> R.string.share_tab_apps
        ContentType.FILES -> R.string.share_tab_files
    }
}
