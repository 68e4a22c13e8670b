/*
 * Uploads one audio file through the owner's uploader with command code 27 and returns the
 * uploader's result.
 */
package app.sync

import app.format.units.Capability
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import com.zalrozo.migration.internal.data.model.FileAsset

internal class AudioSyncLambda(    private val owner: MediaUploader,
    private val session: RouteState,
    private val asset: FileAsset,
    private val pipeline: TransferEventSink
) {
    suspend fun run(): Any? {
        // The last argument is the current object detail's size when its objectId equals this
        // asset's path, and 0 otherwise.
        return (owner.fileBytesSender as FileUploader).uploadNamedFile(
            session.source,
            Capability.AUDIOS,
            asset.path,
            27,
            pipeline,
            if (asset.path == owner.mediaInfo?.currentObjectDetail?.objectId) owner.mediaInfo!!.currentObjectDetail!!.size else 0L
        )
    }
}
