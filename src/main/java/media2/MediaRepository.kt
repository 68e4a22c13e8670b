/*
 * Holds a MediaDao given at construction and declares no members.
 */
package media2

import app.media.data.MediaDao

class MediaRepository(
  private val mediaDao: MediaDao
) {

}
