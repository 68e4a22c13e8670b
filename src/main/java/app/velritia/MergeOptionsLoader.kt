/*
 * Appends three merge choices to the view model's contactItems, by name, number and email in that
 * order, labelled from string resources; only the email choice carries an icon.
 */
package app.velritia

import app.menu.items.EmailItem
import app.menu.items.ListHeader
import app.menu.items.NameItem
import app.menu.items.NumberItem
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.VelriTiaViewModel
import com.brabedor.datatransferapp.filesharing.R

class MergeOptionsLoader(private val viewModel: VelriTiaViewModel) {

    fun load() {
        // The cast throws unless the provider is a StringResourceWrapper, whose SupportHolder
        // supplies the labels.
        val provider = viewModel.mergeContactItemsProvider as StringResourceWrapper
        val items = ArrayList<ListHeader>()
        val strings = provider.stringResource
        items.add(NameItem(strings.getString(R.string.btn_merge_name)))
        items.add(NumberItem(strings.getString(R.string.btn_merge_number)))
        items.add(EmailItem(strings.getString(R.string.btn_merge_email), R.drawable.ic_merge_by_email))
        viewModel.contactItems.addAll(items)
    }
}
