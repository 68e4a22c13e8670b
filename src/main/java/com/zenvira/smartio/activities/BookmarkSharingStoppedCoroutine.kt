/*
 * Redraws a stopped item on the main dispatcher, and when it is the last transfer item also
 * disables the cancel button.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookmarkSharingStoppedCoroutine(position: Int, activity: SRDashboardActivity) {
    withContext(Dispatchers.Main) {
        // For example, with 5 transfer items only position 4 disables cancel.
        if (position == App.getInstance().itemsAdapter.getTransferItemCount() - 1) {
            activity.cancelButton!!.isEnabled = false
        }
        App.getInstance().itemsAdapter.notifyItemChanged(position)
    }
}
