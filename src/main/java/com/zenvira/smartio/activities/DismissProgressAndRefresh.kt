package com.zenvira.smartio.activities

/**
 * Dismisses the progress dialog only if it is showing, and then drops the reference. Capabilities
 * are refreshed in every case.
 */
private fun SRDashboardActivity.dismissProgressAndRefresh() {
    val progressDialog = this.progressDialog
    progressDialog?.let {
        if (it.isShowing) {
            it.dismiss()
            this.progressDialog = null
        }
    }
    this.refreshCapabilities()
}
