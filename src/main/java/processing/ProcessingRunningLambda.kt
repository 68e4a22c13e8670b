/*
 * Forwards progress from the first WorkInfo, but only while it is RUNNING.
 */
package processing

import androidx.work.WorkInfo
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingViewModel

internal fun ProcessingRunningLambda(workInfo: List<WorkInfo?>?, viewModel: ProcessingViewModel) {
    // Null or empty lists, a null first entry and every non-RUNNING state are ignored.
    if (!workInfo.isNullOrEmpty()) {
        val preType = workInfo[0]
        if (preType != null) {
            when (preType.state) {
                WorkInfo.State.RUNNING -> {
                    viewModel.onWorkProgress(preType.progress)
                }

                else -> {

                }
            }
        }
    }
}
