/*
 * Holds a local file, an endpoint and a byte total as a StorageFile, where length returns
 * totalBytes and path returns fileUrlEndpoint.
 */
package app.storage

import java.io.File

data class ResumeTransfer(
    override val file: File,
    val fileUrlEndpoint: String,
    val totalBytes: Long
) : StorageFile {
    override val length: Long
        get() = totalBytes
    override val path: String
        get() = fileUrlEndpoint

    override fun toString(): String =
        "Resume(file=$file, fileUrlEndpoint=$fileUrlEndpoint, totalBytes=$totalBytes)"
}
