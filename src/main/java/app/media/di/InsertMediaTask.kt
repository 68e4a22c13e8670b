/*
 * Converts each StorageMediaModel into a MediaEntity and stores the whole batch through the
 * container's mediaDao in a single insertMediaList call.
 */
package app.media.di

import com.zalrozo.storage.engine.api.old.model.MediaEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import media.model.StorageMediaModel

class InsertMediaTask(private val mediaItems: List<StorageMediaModel>, private val container: ServiceContainer){
    suspend fun insertMedia() {

        val mappedData = mediaItems.map {
            // dateModified is read as epoch milliseconds and formatted twice in the device's
            // default locale, once as day, short month and year and once as short month and year;
            // a missing videoDuration is stored as 0.
            MediaEntity(
                it.id,
                it.name,
                it.title,
                it.size,
                it.dateAdded,
                it.dateModified,
                it.videoDuration ?: 0L,
                it.mediaType,
                it.mimeType,
                it.mediaUri,
                it.bucketName,
                path = it.path,
                hashValue = "",
                stringDateModified = SimpleDateFormat(
                    "dd MMM yyyy",
                    Locale.getDefault()
                ).format(Date(it.dateModified)),
                modifiedMonthAndYearString = SimpleDateFormat(
                    "MMM, yyyy",
                    Locale.getDefault()
                ).format(Date(it.dateModified)),
                height = it.height,
                width = it.width
            )
        }

        // An empty input list still reaches the DAO.
        container.mediaDao.insertMediaList(
            mappedData
        )
    }
}
