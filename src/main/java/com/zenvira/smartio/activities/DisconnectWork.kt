/*
 * Waits 120 ms, then disconnects the shared settings store and resets it.
 */
package com.zenvira.smartio.activities

import core.SettingsStore
import kotlinx.coroutines.delay

public suspend fun SRDashboardActivity.disconnectWork() {
    delay(120)
    SettingsStore.getInstance().disconnect()
    SettingsStore.getInstance().reset()
}
