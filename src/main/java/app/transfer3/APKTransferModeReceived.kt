/*
 * Holds a received ApkMode value as a ChunkCollector subtype with value equality.
 */
package app.transfer3

import app.format.units.ApkMode

data class APKTransferModeReceived(
    val aPKTransferMode: ApkMode
) : ChunkCollector()
