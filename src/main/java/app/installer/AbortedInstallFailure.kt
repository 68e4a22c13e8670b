/*
 * Aborted install failure; toString gives detail, or a fixed code when null.
 */
package app.installer

import failure.InstallFailure

data class AbortedInstallFailure(val detail: String?) : InstallFailure() {
    override fun toString(): String {
        return detail ?: "INSTALL_FAILURE_ABORTED"
    }
}
