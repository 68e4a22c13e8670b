/*
 * Pops the fragment's navigation back stack when invoked, returning to the previous destination if
 * there is one.
 */
package analyzing

import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.ui.analyzing.AnalyzingFragment

class AnalyzingNavigationCallback(
    private val fragment: AnalyzingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
