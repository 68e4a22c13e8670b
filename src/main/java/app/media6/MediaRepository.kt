package app.media6

import app.media.data.MediaDao

/**
 * Only holds the MediaDao; it declares no members.
 */
class MediaRepository(private val mediaDao: MediaDao) {

}
