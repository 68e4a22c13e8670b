package com.zalrozo.beam.dashboard.ui.home

import app.mapping2.CommonUtils
import app.media7.MediaRepository
import contacts2.ContactsModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The data that the dashboard's summaries are computed from, read from the storage index and the
// contacts store.

/** One media file as the summaries count it: where it is and how many bytes it takes. */
class MediaFile(val path: String, val size: Long)

/** Media files that belong together (all of them, or one set of copies). */
class MediaGroup(val media: List<MediaFile>)

/** A source of media groups that the summaries read once. */
class MediaSource(private val groups: Flow<List<MediaGroup>>) {
    fun observe(): Flow<List<MediaGroup>> = groups
}

/** Every indexed media file, as one group. */
val MediaRepository.mediaSource: MediaSource
    get() = MediaSource(mediaDao.observeAll().map { all ->
        listOf(MediaGroup(all.map { MediaFile(it.path.orEmpty(), it.size) }))
    })

/** Unwanted media: the similar pictures (copies among them), as the similar images' screen lists them. */
val MediaRepository.unwantedMediaSource: MediaSource
    get() = MediaSource(similarImages.observeSimilarMedia().map { similar ->
        listOf(MediaGroup(similar.map { MediaFile(it.path.orEmpty(), it.size) }))
    })

/** A size in bytes as "<value> <unit>", e.g. "1.5 KB". */
fun CommonUtils.formatFileSize(size: Long): String = with(CommonUtils) { size.formatBytes() }

/** The contacts without a name. */
fun ContactsModule.getIncompleteContacts() = observeContacts()

/** The contacts that share their full name with another contact. */
class DuplicateContacts(private val contacts: ContactsModule) {
    /** The duplicates grouped by name (case ignored). */
    suspend fun findDuplicates() = contacts.getDuplicateFullNameContacts().groupBy { it.name.lowercase() }
}

fun ContactsModule.duplicateContacts() = DuplicateContacts(this)
