package app.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.Color
import app.format.units.Capability
import com.brabedor.datatransferapp.filesharing.R

/** The coroutine scope of a view model, which is cancelled when the view model is cleared. */
object ViewModelScopes {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** The label of [capability] on the clone's sending screen. */
    @JvmStatic
    fun mapCapabilityToResId(capability: Capability): Int = when (capability) {
        Capability.APPS -> R.string.capability_apps
        Capability.AUDIOS -> R.string.capability_audios
        Capability.BOOKMARKS -> R.string.capability_bookmarks
        Capability.CALENDERS -> R.string.capability_calendars
        Capability.CALL_LOGS -> R.string.capability_call_logs
        Capability.CONTACTS -> R.string.contacts
        Capability.FILES -> R.string.files
        Capability.LINE -> R.string.capability_line
        Capability.MEMOS -> R.string.capability_memos
        Capability.MMS -> R.string.capability_mms
        Capability.PICTURES -> R.string.capability_pictures
        Capability.SETTINGS -> R.string.settings
        Capability.SMS -> R.string.capability_sms
        Capability.VIDEOS -> R.string.videos
        Capability.WHATSAPP -> R.string.whatsapp
        Capability.UNKNOWN -> R.string.capability_unknown
    }

    /** The icon of [capability] on the clone's sending screen. */
    @JvmStatic
    fun mapCapabilityToIcon(capability: Capability): Int = when (capability) {
        Capability.PICTURES -> R.drawable.ic_picture_share
        Capability.VIDEOS -> R.drawable.ic_video
        Capability.BOOKMARKS -> R.drawable.ic_bookmarks
        else -> R.drawable.ic_files
    }

    /** The background colour of [capability]'s icon on the clone's sending screen. */
    @JvmStatic
    fun mapCapabilityToColor(capability: Capability): Color = Color(0xFF2F80ED)
}
