/*
 * Invalid install failure; toString yields detail, or a fixed code when null.
 */
package app.installer

import failure.InstallFailure

data class InvalidInstallFailure(val detail: String?) : InstallFailure() {
    override fun toString(): String {
        return detail ?: "INSTALL_FAILURE_INVALID"
    }
}
