/*
 * Wraps an optional InstallFailure as an InstallResult; toString appends the cause only when
 * present.
 */
package app.installer

import failure.InstallFailure

data class CauseInstallFailure(val cause: InstallFailure?) : InstallResult() {
    override fun toString(): String {
        return "INSTALL_FAILURE" + if (cause != null) " | cause = $cause" else ""
    }
}
