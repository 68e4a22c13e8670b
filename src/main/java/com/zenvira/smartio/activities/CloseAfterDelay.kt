/*
 * Waits 120 milliseconds, then closes and resets the shared SettingsStore and clears its active
 * session.
 */
package com.zenvira.smartio.activities

import w2.SettingsStore
import kotlinx.coroutines.delay

suspend fun SRDashboardActivity.closeAfterDelay() {
    delay(120)
    SettingsStore.getInstance().close()
    SettingsStore.getInstance().reset()
    SettingsStore.getInstance().activeSession = null
}
