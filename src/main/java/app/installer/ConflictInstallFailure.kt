/*
 * Conflict install failure carrying a detail text and the other package's name.
 */
package app.installer

import failure.InstallFailure

data class ConflictInstallFailure(
    val detail: String?,
    val otherPackageName: String?
) : InstallFailure() {
    override fun toString(): String {
        // With both fields null the text is just INSTALL_FAILURE_CONFLICT; the name suffix appears
        // only when it is non-null.
        return (detail ?: "INSTALL_FAILURE_CONFLICT") + if (otherPackageName != null) " | OTHER_PACKAGE_NAME = $otherPackageName" else ""
    }
}
