package screen

import content.BackupAction
import content.ContentType

/** The backup and restore screen: what it backs up and its items. */
data class ScreenState(val source: ContentType, val items: List<Any>)

sealed class ContentEvent {
    data class PerformAction(val action: BackupAction) : ContentEvent()
}
