/*
 * Wraps a MediaDao and exposes it to callers as a public property.
 */
package media

import app.media.data.MediaDao

class MediaRepository(val mediaDao: MediaDao)
