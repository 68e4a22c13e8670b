/*
 * Turns world and tile coordinates into a tile result: offsets are added, each axis is resolved
 * with the seed, and the source builds the result.
 */
package app.tiles

import app.compose.lazy.TileLoader
import app.compose.lazy.TileSource
import results.TileResult
import util.ComposeUtils

class TileRequest(
  @JvmField val source: TileSource,
  @JvmField val seed: Long,
  @JvmField val offsetX: Int,
  @JvmField val offsetY: Int,
  // Variant index; every variant performs the same request.
  @JvmField val variant: Int,
) : (Int, Int, Function1<Any, Unit>) -> TileResult {
  override fun invoke(worldX: Int, tileY: Int, onData: Function1<Any, Unit>): TileResult {
    // Throws ClassCastException when the source is not a TileLoader.
    val loader = source as TileLoader
    val tileX = ComposeUtils.resolveX(worldX + offsetX, seed)
    val tileYWrapped = ComposeUtils.resolveY(tileY + offsetY, seed)
    return loader.createResult(tileX, tileYWrapped, emptyMap(), onData)
  }
}
