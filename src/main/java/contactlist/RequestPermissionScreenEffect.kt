/*
 * Sends permissionScreenUri into deleteChannel, suspending until the channel accepts it. The
 * collector tagged 1 then receives it while the fragment is started.
 */
package contactlist

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel

internal class RequestPermissionScreenEffect(
    private val viewModel: ContactListViewModel
) {
    suspend operator fun invoke() {
        viewModel.deleteChannel.send(ContactListViewModel.permissionScreenUri);
    }
}
