/*
 * Holds a local file, an endpoint and a byte total as a StorageFile, and as a data class it never
 * equals a ResumeTransfer with the same fields.
 */
package app.storage

import java.io.File

data class StartTransfer(
    override val file: File,
    val fileUrlEndpoint: String,
    val totalBytes: Long
) : StorageFile {
    override val length: Long
        get() = totalBytes
    override val path: String
        get() = fileUrlEndpoint

    override fun toString(): String =
        "Start(file=$file, fileUrlEndpoint=$fileUrlEndpoint, totalBytes=$totalBytes)"
}
