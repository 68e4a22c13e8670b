package app.media.list

import app.media.data.MediaDao

/**
 * The storage cleaner's source of the media lists searched by the screens in media_table.
 */
class MediaListRepository(private val mediaDao: MediaDao)
