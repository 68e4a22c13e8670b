/*
 * Sets the view model's isLoading flag to true to mark it as loading.
 */
package contactlist

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel

internal class SetPermissionStateEffect(
    val viewModel: ContactListViewModel
) {
    operator fun invoke() {
        viewModel.isLoading = true
    }
}
