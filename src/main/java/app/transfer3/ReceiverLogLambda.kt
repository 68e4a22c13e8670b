package app.transfer3

import dbutils.FlowUtils
import app.transfer.entity.TransferredFileInfo
import transfer.FileInfo
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Callable
import app.transfer2.TransferCategoryDao

internal class ReceiverLogLambda(
    private val repo: DataReceiverRepo,
    private val event: FileInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = repo.installRequestBuilder.categoryConverter as TransferCategoryDao

        // name maps to packageName and path maps to title. The timestamp is taken when this runs.
        val transferredFileInfo = TransferredFileInfo(
            id = event.id,
            fileName = event.name,
            filePath = event.path,
            transferredTime = System.currentTimeMillis(),
            capability = event.capability
        )
        val task = Callable { dao.insertAdapter.insert(transferredFileInfo) }
        // Hands the task to FlowUtils with the dao's database.
        FlowUtils.execute(dao.database, task)
    }
}
