/*
 * A callback whose behaviour depends on variant. Variants 0 and 1 launch StartBackupRestoreSuspend
 * in the fragment's lifecycle scope. Any other value sends the processing action to the view
 * model.
 */
package processing

import androidx.lifecycle.lifecycleScope
import app.ui.events.CategoryRepositoryImpl
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import kotlinx.coroutines.launch

class ProcessingActionLambda(private val fragment: ProcessingFragment, val variant: Int) : Function0<Unit> {

    override fun invoke() {
        invokeAction()
    }

    fun invokeAction() {
        if (variant != 0 && variant != 1) {
            fragment.viewModel.onSourceEvent(CategoryRepositoryImpl.processingAction)
        } else {
            // The launch runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
            // is destroyed.
            fragment.lifecycleScope.launch {
                StartBackupRestoreSuspend(fragment)()
            }
        }
    }
}
