package app.media.album

import app.media.data.MediaDao
import app.media.data.MediaDaoImpl

/**
 * The storage cleaner's source of the albums (buckets) of the scanned media, read from media_table through Room's DAO.
 */
class AlbumRepository(mediaDao: MediaDao) {
    /** The Room DAO whose database the callers' queries run on. */
    val dao: MediaDaoImpl = mediaDao as MediaDaoImpl
}
