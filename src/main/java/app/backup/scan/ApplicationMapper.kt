/*
 * Turns scanned application models into database entities and inserts them all in one transaction,
 * then returns the package names of the input. Any exception while mapping or inserting is caught,
 * and the caller gets an empty list instead.
 */
package app.backup.scan

import app.flow.FlowUtils
import java.util.concurrent.Callable
import app.transfer.entity.ApplicationEntity
import app.transfer2.TransferDaoHolder
import com.zalrozo.migration.internal.models.ApplicationModel

class ApplicationMapper(private val applicationDao: TransferDaoHolder) {

    suspend fun mapApplications(packageSummaries: List<ApplicationModel>): List<String> {
        return runCatching {
            val entities = packageSummaries.map { summary ->
                ApplicationEntity(
                    id = 0,
                    name = summary.name,
                    packageName = summary.packageName,
                    version = summary.versionName,
                    versionCode = summary.versionCode,
                    apkPath = summary.apkPath
                )
            }
            val task = Callable { applicationDao.insertAdapter.insert(entities) }
            FlowUtils.runInTransaction(applicationDao.database, task)
            // The names come from the input, not from the database, so their order and any
            // duplicates match packageSummaries, and an empty input gives an empty list.
            packageSummaries.map { it.packageName }
        }.getOrDefault(emptyList())
    }
}
