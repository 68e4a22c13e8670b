package app.database

import android.content.Context

/**
 * The media group screen's intent builder (JalneRoVM.intentBuilder; the DI builds it over the
 * application context). Nothing in the build calls it yet.
 */
class MediaFileHelper(private val context: Context)
