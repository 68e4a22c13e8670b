package duplicates

import android.view.View
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment
import databinding.AnalyzingDuplicateBinding
import kotlinx.coroutines.CoroutineScope
import navigation.NavControllerProvider
import kotlin.coroutines.Continuation

// The remove-duplicates analyzing screen's steps, as its fragment hands them on.

/** Once the contacts are read, goes on to the full duplicates list. */
class FetchStateCollector(
    private val fragment: AnalyzingDuplicateContactsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.scanResults.collect {
            NavControllerProvider.findNavController(fragment).navigate(R.id.removeFullDuplicatesFragment)
        }
    }
}

/** Shows the read's progress on the screen's bar. */
class FetchProgressCollector(
    private val fragment: AnalyzingDuplicateContactsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.progress.collect { fragment._binding?.bar?.progress = it }
    }
}

/** Cancel stops the read and leaves the screen. */
class CancelClickListener(private val fragment: AnalyzingDuplicateContactsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.cancelFetchContacts()
        NavControllerProvider.findNavController(fragment).navigateUp()
    }
}

/** The bar's progress as a whole percentage. */
class ProgressChangeListener(
    private val binding: AnalyzingDuplicateBinding,
    @Suppress("UNUSED_PARAMETER") fragment: AnalyzingDuplicateContactsFragment,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        binding.progressTv.text = "${progress.toInt()}%"
    }
}
