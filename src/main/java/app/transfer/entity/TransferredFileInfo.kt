/*
 * Describes one transferred file: its name, path, transfer time and capability, each exposed to
 * Java as a plain field.
 */
package app.transfer.entity

import app.format.units.Capability

data class TransferredFileInfo(
    @JvmField val id: Int,
    @JvmField val fileName: String,
    @JvmField val filePath: String,
    @JvmField val transferredTime: Long,
    @JvmField val capability: Capability
)
