/*
 * Storage install failure; toString shows detail or a fixed code, appending the storage path when
 * known.
 */
package app.installer

import failure.InstallFailure

data class StorageInstallFailure(val detail: String?, val storagePath: String?) : InstallFailure() {
    override fun toString(): String {
        return (detail ?: "INSTALL_FAILURE_STORAGE") + if (storagePath != null) " | STORAGE_PATH = $storagePath" else ""
    }
}
