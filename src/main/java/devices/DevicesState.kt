package devices

import dialog.DialogModel
import model.BackupFeature
import model.BackupMode
import model.DeviceItem

/** The devices screen: the account's devices with cloud backups, the one chosen, and its dialog. */
data class DevicesState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val mode: BackupMode,
    val feature: BackupFeature,
    val deviceList: List<DeviceItem>,
    val dialog: DialogModel?,
)

/** The devices screen's dialogs, in the order the view model picks them. */
enum class DevicesDialog { CONFIRM, RESTORE, ERROR }

sealed class DevicesEvent {
    data class ShowDialog(val dialog: DevicesDialog) : DevicesEvent()
}
