/*
 * Holds a MediaDao received at construction, private to the repository.
 */
package media3

import app.media.data.MediaDao

class MediaRepository(private val mediaDao: MediaDao)
