/*
 * Passes the call straight to the App singleton's release.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App

private fun SRDashboardActivity.releaseApp() {
    App.getInstance().release()
}
