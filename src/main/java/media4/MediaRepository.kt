/*
 * Holds a MediaDao given at construction and declares no methods.
 */
package media4

import app.media.data.MediaDao

class MediaRepository(private val mediaDao: MediaDao)
