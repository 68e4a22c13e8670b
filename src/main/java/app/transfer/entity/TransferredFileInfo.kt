package app.transfer.entity

import app.format.units.Capability

/**
 * capability is typed Capability here, unlike the String in TransferredDataEntity.
 */
data class TransferredFileInfo(
    val id: Int,
    val fileName: String,
    val filePath: String,
    val transferredTime: Long,
    val capability: Capability
)
