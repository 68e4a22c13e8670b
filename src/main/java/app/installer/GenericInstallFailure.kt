/*
 * Generic install failure; toString yields detail, or INSTALL_FAILURE when detail is null.
 */
package app.installer

import failure.InstallFailure

data class GenericInstallFailure(val detail: String?) : InstallFailure() {
    override fun toString(): String {
        return detail ?: "INSTALL_FAILURE"
    }
}
