package store

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.mediathumb.setOptionOneActive
import settings.toggle.SettingsToggler

/** The media processing's progress flags in the settings store, which the storage home reads. */
interface ModelManager {
    suspend fun prepareStorage(enable: Boolean)
    suspend fun updateAnalysisState(state: Boolean)
    suspend fun updateThumbnailState(state: Boolean)
}

/** [ModelManager] over the settings store, as the media engine (`MediaThumbnailWriter`) sets the same flags. */
class ModelStore(context: Context) : ModelManager {
    private val settings = SettingsToggler(context)

    override suspend fun prepareStorage(enable: Boolean) {
        settings.dataStore.edit { it.setOptionOneActive(enable) }
    }

    override suspend fun updateAnalysisState(state: Boolean) = settings.setOptionTwo(state)

    override suspend fun updateThumbnailState(state: Boolean) = settings.setOptionThree(state)
}
