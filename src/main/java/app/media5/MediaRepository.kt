/*
 * Keeps the MediaDao given at construction as a public read-only property.
 */
package app.media5

import app.media.data.MediaDao

class MediaRepository(mediaDao: MediaDao) {
    val mediaDao: MediaDao = mediaDao
}
