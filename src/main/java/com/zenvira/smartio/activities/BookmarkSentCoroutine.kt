/*
 * Suspending helper that redraws one adapter row, switching to the main dispatcher before touching
 * the adapter.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookmarkSentCoroutine(position: Int) {
    withContext(Dispatchers.Main) {
        App.getInstance().itemsAdapter.notifyItemChanged(position)
    }
}
