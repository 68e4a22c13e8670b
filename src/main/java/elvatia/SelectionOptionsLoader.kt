/*
 * Appends three contact-source options to the view model's cleanup items. Each option is labelled
 * with a string looked up through the view model's item provider.
 */
package elvatia

import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.ElvaTiaViewModel
import com.brabedor.datatransferapp.filesharing.R
import app.menu.items.AllContactsItem
import app.menu.items.LocalContactsItem
import app.menu.items.SyncContactsItem

class SelectionOptionsLoader(private val viewModel: ElvaTiaViewModel) {
    suspend fun load() {
        // The provider must be a StringResources instance, or this cast throws ClassCastException.
        val stringResource = (viewModel.elvaTiaItemsProvider as StringResources).stringResource
        // addAll appends instead of replacing, so each extra call adds the three items again.
        viewModel.cleanupItems.addAll(
            listOf(
                AllContactsItem(
                    stringResource.getString(R.string.btn_all_contacts)
                ),
                LocalContactsItem(
                    stringResource.getString(R.string.btn_local_contacts)
                ),
                SyncContactsItem(
                    stringResource.getString(R.string.common_sync_account),
                ),
            )
        )
    }
}
