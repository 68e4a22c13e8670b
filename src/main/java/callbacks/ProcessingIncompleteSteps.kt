package callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment
import databinding.ProcessingIncompleteContactsBinding
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// The remove-incomplete processing screen's steps, as its fragment hands them on.

/** The back button leaves the screen. */
class BackClickListener(private val fragment: ProcessingIncompleteContactsFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.navigateBack()
}

/** Cancel leaves the screen too. */
class CancelClickListener(private val fragment: ProcessingIncompleteContactsFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.navigateBack()
}

/** The bar's progress as a percentage; at 100 the result dialog follows. */
class ProgressChangeListener(
    private val binding: ProcessingIncompleteContactsBinding,
    private val fragment: ProcessingIncompleteContactsFragment,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        binding.progressTv.text = "${progress.roundToInt()}%"
        if (progress == 100f) fragment.findNavController().navigate(R.id.resultIncompleteContactFragment)
    }
}

/** Once the backup made before the deletion has succeeded, the picked contacts are deleted. */
class WorkInfoHandler(private val fragment: ProcessingIncompleteContactsFragment) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>) {
        if (workInfos.any { it.state == WorkInfo.State.SUCCEEDED }) {
            fragment.lifecycleScope.launch { fragment.viewModel.analyzeContacts(fragment.sharedViewModel.contacts) }
        }
    }
}

/** Shows the deletion's progress on the bar while the view lives. */
suspend fun ProcessingIncompleteContactsFragment.observeProgress() {
    viewModel.progress.collect { binding?.dpAnalyze?.setProgressWithAnimation(it, 500) }
}

/** After leaving: the picked contacts are done with. */
fun ProcessingIncompleteContactsFragment.updateContacts() {
    sharedViewModel.contacts = emptyList()
}
