package navigation

import android.content.Intent
import android.net.Uri
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.UiEvent
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM

/**
 * Where the media group screen goes (JalneRoVM.navigate): the event its screen follows. Back,
 * leaving an analysis under way and closing an emptied group close the screen; the viewer opens the
 * selected medium in the system's viewer. The screen in the build has no options menu, so its
 * option leads nowhere.
 */
object NavActions {
    val back: JalneRoVM.() -> UiEvent? = { CloseEvent }
    val leaveAnalyzing: JalneRoVM.() -> UiEvent? = { CloseEvent }
    val closeGroup: JalneRoVM.() -> UiEvent? = { CloseEvent }
    val openViewer: JalneRoVM.() -> UiEvent? = {
        selectedMedia?.let {
            LaunchIntent(
                Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(it.uri), it.mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
    }
    val openMenuOption: JalneRoVM.() -> UiEvent? = { null }
}
