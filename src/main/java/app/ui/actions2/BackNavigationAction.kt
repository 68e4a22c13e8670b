/*
 * Callable that navigates the fragment one step up; both branches of the when on type call
 * navigateUp, so every type value behaves the same.
 */
package app.ui.actions2

import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment

class BackNavigationAction(
    private val fragment: SyncAccountsElvaTiaFragment, private val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
