package destinations

import androidx.lifecycle.SavedStateHandle
import model.BackupFeature
import model.BackupMode

/** The devices screen and its arguments. */
object DevicesDestination {
    data class NavArgs(val feature: BackupFeature, val mode: BackupMode)

    fun getArgs(savedStateHandle: SavedStateHandle) = NavArgs(
        savedStateHandle.get<BackupFeature>("feature") ?: throw RuntimeException("'feature' argument is mandatory, but was not present!"),
        savedStateHandle.get<BackupMode>("mode") ?: throw RuntimeException("'mode' argument is mandatory, but was not present!"),
    )
}
