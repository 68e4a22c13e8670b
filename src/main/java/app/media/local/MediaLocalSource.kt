package app.media.local

import app.media.data.MediaDao
import app.media.data.MediaDaoImpl

/**
 * The storage cleaner's source of the scanned media as stored on this device, read from media_table through Room's DAO.
 */
class MediaLocalSource(mediaDao: MediaDao) {
    /** The Room DAO whose database the callers' queries run on. */
    val dao: MediaDaoImpl = mediaDao as MediaDaoImpl
}
