/*
 * Maps the first WorkInfo's state onto the view model.
 */
package processing

import androidx.work.WorkInfo
import app.media.ui.MediaStateReducer
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingViewModel

internal fun ProcessingWorkInfoLambda(items: List<WorkInfo?>?, viewModel: ProcessingViewModel) {
    if (!items.isNullOrEmpty()) {
        val workInfo = items.first()
        if (workInfo != null) {
            // RUNNING reports progress. SUCCEEDED, CANCELLED and FAILED all send the same state
            // update. ENQUEUED and BLOCKED change nothing, as do a null or empty list and a null
            // first entry.
            when (workInfo.state) {
                WorkInfo.State.RUNNING -> {
                    viewModel.onWorkProgress(workInfo.progress)
                }

                WorkInfo.State.SUCCEEDED,
                WorkInfo.State.CANCELLED,
                WorkInfo.State.FAILED -> {
                    viewModel.updateState(MediaStateReducer.LIST_SORT_G)
                }

                else -> {

                }
            }
        }
    }
}
