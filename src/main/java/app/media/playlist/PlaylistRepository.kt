package app.media.playlist

import app.media.data.MediaDao

/**
 * The storage cleaner's source of the audio and video lists of the scanned media in media_table.
 */
class PlaylistRepository(private val mediaDao: MediaDao)
