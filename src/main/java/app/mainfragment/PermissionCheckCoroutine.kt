/*
 * Returns at once when READ_CONTACT permission is missing. Otherwise it launches the permission
 * callback, a contacts refresh and a contact fetch on the IO dispatcher.
 */
package app.mainfragment

import androidx.lifecycle.lifecycleScope
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
class PermissionCheckCoroutine(
    private val fragment: MainFragment,
) {
    public suspend fun check() {
        if (!fragment.permissionManager.hasPermission(PermissionType.READ_CONTACT)) return

        // The three calls run one after another in a single coroutine, which is cancelled when the
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.contactsViewModel.onContactsPermissionGranted()
            fragment.contactsViewModel.refreshContacts()
            fragment.fetchContactsIfPermitted()
        }
    }
}
