package items

import app.json.SupportHolder
import com.brabedor.datatransferapp.filesharing.R

/** The backup menu's items: the cloud backup. */
class MenuItemsProvider(private val stringResource: SupportHolder) {
    fun getItems(): List<String> = listOf(stringResource.getString(R.string.cloud_backup))
}
