/*
 * Incompatible install failure; toString yields detail, or a fixed code when null.
 */
package app.installer

import failure.InstallFailure

data class IncompatibleInstallFailure(val detail: String?) : InstallFailure() {
    override fun toString(): String {
        return detail ?: "INSTALL_FAILURE_INCOMPATIBLE"
    }
}
