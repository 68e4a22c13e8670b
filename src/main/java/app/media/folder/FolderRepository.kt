package app.media.folder

import app.media.data.MediaDao

/**
 * The storage cleaner's source of the folders of the scanned media in media_table.
 */
class FolderRepository(private val mediaDao: MediaDao)
