package mappers

import com.zalrozo.beam.core.data.network.dto.DeviceDTO
import model.BackupFeature
import model.DeviceItem

/** The backend's devices as the devices screen lists them: the feature's item count, none chosen. */
class DeviceUiMapper(private val feature: BackupFeature = BackupFeature.CONTACT_CLEANER) {
    fun map(devices: List<DeviceDTO>): List<DeviceItem> = devices.map {
        DeviceItem(it.deviceId, it.deviceName, if (feature == BackupFeature.BOOKMARKS) it.bookmarksCount else it.contactsCount, false)
    }
}
