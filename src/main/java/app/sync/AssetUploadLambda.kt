/*
 * Runs one picture upload as a suspend call, passing the route's source, the asset's path, the
 * sink and since to the store's uploader and returning its result.
 */
package app.sync

import app.format.units.Capability
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import com.zalrozo.migration.internal.data.model.FileAsset

class AssetUploadLambda(
  private val store: DeviceInfoStore,
  private val session: RouteState,
  private val asset: FileAsset,
  private val writer: TransferEventSink,
  private val since: Long
) {

  suspend fun invokeSuspend(): Any? {
    return store.uploader.uploadNamedFile(
      session.source,
      Capability.PICTURES,
      asset.path,
      17,
      writer,
      since
    )
  }
}
