/*
 * Switches to the main dispatcher so that the capability child adapter can tell its list that all
 * of its data changed.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SRDashboardActivity.notifyCapabilityChildCheckClicked() {
    withContext(Dispatchers.Main) {
        App.getInstance().capabilityChildAdapter.notifyDataSetChanged()
    }
}
