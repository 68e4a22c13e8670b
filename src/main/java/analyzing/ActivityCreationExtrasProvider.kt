/*
 * Supplies view-model creation extras from the fragment's host activity; requireActivity throws if
 * the fragment is not attached to one.
 */
package analyzing

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        fragment.requireActivity().defaultViewModelCreationExtras
}
