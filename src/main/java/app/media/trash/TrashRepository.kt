package app.media.trash

import app.media.data.MediaDao
import app.media.data.MediaDaoImpl

/**
 * The storage cleaner's source of the media marked for removal, read from media_table through Room's DAO.
 */
class TrashRepository(mediaDao: MediaDao) {
    /** The Room DAO whose database the callers' queries run on. */
    val dao: MediaDaoImpl = mediaDao as MediaDaoImpl
}
