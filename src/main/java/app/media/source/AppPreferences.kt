package app.media.source

import android.content.Context

/**
 * The storage cleaner's access to the device: the context whose content resolver removes media
 * files ([in.MediaDeleter]) and that the storage repository reads.
 */
class AppPreferences(val context: Context)
