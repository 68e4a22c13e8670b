package app.transfer3

import app.transfer.entity.TransferredFileInfo
import transfer.FileInfo
import kotlinx.coroutines.CoroutineScope
import app.transfer2.TransferCategoryDao

internal class ReceiverLogLambda(
    private val repo: DataReceiverRepo,
    private val event: FileInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = repo.installRequestBuilder.categoryConverter as TransferCategoryDao

        // name maps to file_name and path to file_path. The timestamp is taken when this runs.
        val transferredFileInfo = TransferredFileInfo(
            id = event.id,
            fileName = event.name,
            filePath = event.path,
            transferredTime = System.currentTimeMillis(),
            capability = event.capability
        )
        // Inserted in a transaction of the dao's database (the insert of CallableTask kind 11).
        dao.database.runInTransaction { dao.insertAdapter.insert(transferredFileInfo) }
    }
}
