package app.sync

import app.media.data.MediaDao

/**
 * The storage cleaner's cloud sync of the scanned media in media_table.
 */
class CloudSyncService(private val mediaDao: MediaDao)
