/*
 * Hops to the main dispatcher so that BookmarkSentNotify updates the adapter on the UI thread.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookmarkSentJob(position: Int) {
    withContext(Dispatchers.Main) {
        BookmarkSentNotify(position)
    }
}
