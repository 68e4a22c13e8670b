/*
 * Describes a share route whose entries are the keys of mediaList.
 */
package app.transfer6

import app.account.TransferMode2
import app.format.units.Capability

/**
 * Entries follow the key order of mediaList, and mode is passed up as the route's source.
 */
data class ShareTransfer(
    val mode: TransferMode2,
    val mediaList: Map<Capability, List<transfer.FileInfo>>,
    val _transferredDataDetails: Map<Capability, TransferredDataDetails>,
    val _transferTypeMode: TransferStatus
) : RouteState(
    mediaList.keys.toList(), mode, _transferredDataDetails, _transferTypeMode
)
