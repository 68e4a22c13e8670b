/*
 * Encodes each PacketFrame and returns the result of ContactSyncRepository.sendData as acceptance.
 */
package app.transfer6

import app.message.PacketFrame
import qm.ContactSyncRepository

/**
 * 通过智能网络管理器发送编码后的数据包。
 */
class SmartNetworkFilter(private val smartNetworkManager: ContactSyncRepository) {

    fun accepts(packet: PacketFrame): Boolean {
        return smartNetworkManager.sendData(packet.encode())
    }
}
