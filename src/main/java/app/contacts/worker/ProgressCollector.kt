/*
 * Converts each emitted count into a whole percentage of the fixed total and reports it as work
 * progress.
 */
package app.contacts.worker

import androidx.work.workDataOf
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(
    private val total: Int,
    private val manager: RestoreContactsWorkManager,
) : FlowCollector<Int> {
    /**
     * For example, 3 of 8 gives 37.5, which is truncated to 37.
     */
    override suspend fun emit(value: Int) = manager.setProgress(
        workDataOf("work_progress" to (value / total.toFloat() * 100).toInt())
    )
}
