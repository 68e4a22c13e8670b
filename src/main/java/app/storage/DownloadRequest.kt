/*
 * Pairs a download path with AWSConfigs2 settings and a StorageFile mode.
 */
package app.storage

import app.status.AWSConfigs2

data class DownloadRequest(
    val path: String,
    val awsConfigs: AWSConfigs2,
    val mode: StorageFile
) {
    override fun toString(): String = "Download(path=$path, awsConfigs=$awsConfigs, mode=$mode)"
}
