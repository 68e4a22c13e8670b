package app.transfer4

import app.message.PacketFrame
import app.share.ui.ComposeHelpers
import java.nio.ByteBuffer

/**
 * The packets that a bundle packet (type 93) carries, framed as on the connection itself: each
 * one is a 4-byte big-endian length, then that many bytes of an encoded packet (its type byte,
 * then its data). A truncated last entry is left out.
 */
fun ComposeHelpers.parseChunks(bundle: PacketFrame): List<PacketFrame> {
    val buffer = ByteBuffer.wrap(bundle.data)
    val packets = mutableListOf<PacketFrame>()
    while (buffer.remaining() >= 4) {
        val length = buffer.int
        if (length < 1 || length > buffer.remaining()) break
        val encoded = ByteArray(length)
        buffer.get(encoded)
        packets += PacketFrame(encoded[0], encoded.copyOfRange(1, length))
    }
    return packets
}
