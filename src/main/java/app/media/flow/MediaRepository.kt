/*
 * Holds the MediaDao it is built with and declares nothing else.
 */
package app.media.flow

import app.media.data.MediaDao

class MediaRepository(
    val mediaDao: MediaDao
)
