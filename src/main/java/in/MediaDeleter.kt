/*
 * Deletes a list of media items: below Android R each item is first removed through the content
 * resolver, then, on every version, the list goes to a DAO transaction. A failed resolver delete
 * is only printed, so the loop and the database step still run.
 */
package `in`

import android.net.Uri

import com.zalrozo.storage.engine.api.old.model.MediaEntity

import app.media.data.MediaDao
import dao.MediaDaoImpl
import app.media.data.MediaTransactionCallable
import net.valnelor.AndroidImageHelper
import app.media2.MediaRepository
import util.FlowUtils

class MediaDeleter(
    val mediaDao: MediaDao,
    val storageDataSource: MediaRepository,
) {
    suspend fun deleteMedia(mediaList: List<MediaEntity>) {
        // From Android R on, only the database rows are removed.
        if (!AndroidImageHelper.isAtLeastAndroidR()) {
            mediaList.forEach {
                try {
                    // Each call matches the single row whose _id equals the item's id within that
                    // item's URI.
                    storageDataSource.context.contentResolver.delete(
                        Uri.parse(it.uri),
                        "_id = ?",
                        arrayOf("${it.id}"),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Requires the DAO to be a MediaDaoImpl, since the transaction needs its database.
        val dao = mediaDao as MediaDaoImpl
        FlowUtils.execute(dao.database, MediaTransactionCallable(dao, mediaList, 1))
    }
}
