/*
 * Fills the view model's incomplete-items state with four cleanup entries, one each for missing
 * name, number, email and address. Each title is a localized string resolved through the view
 * model's items provider.
 */
package app.contacts.cleanup

import app.menu.items.AddressItem
import app.menu.items.EmailItem
import app.menu.items.NameItem
import app.menu.items.NumberItem
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.RemoveIncompleteViewModel
import com.brabedor.datatransferapp.filesharing.R

class LoadIncompleteItemsAction(
    private val model: RemoveIncompleteViewModel
) {
    fun load() {
        val incompleteItems = model.incompleteItemsState
        // This cast requires the provider to be a StringResourceSource; any other provider type
        // throws ClassCastException here.
        val incompleteItemsProvider =
            model.incompleteCleanupItemsProvider as StringResourceSource

        // Entries are appended in the order name, number, email, address. Only the email entry
        // sets an iconStart.
        val cleanupItems = buildList {
            add(
                NameItem(
                    title = incompleteItemsProvider.stringResource.getString(R.string.btn_missing_name),
                )
            )
            add(
                NumberItem(
                    title = incompleteItemsProvider.stringResource.getString(R.string.btn_missing_number),
                )
            )
            add(
                EmailItem(
                    title = incompleteItemsProvider.stringResource.getString(R.string.btn_missing_email),
                    iconStart = R.drawable.ic_missing_email_icon
                )
            )
            add(
                AddressItem(
                    title = incompleteItemsProvider.stringResource.getString(R.string.btn_missing_address),
                )
            )
        }

        // The list is appended, not replaced, so each further call to load adds another four
        // entries.
        incompleteItems.addAll(cleanupItems)
    }
}
