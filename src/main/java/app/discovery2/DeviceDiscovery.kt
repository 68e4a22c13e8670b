/*
 * Finds peers on the local subnet over UDP. start() reads the local address and mask, then
 * launches a receiver coroutine and a broadcaster coroutine that share one socket. The broadcaster
 * sends a 'Y' packet carrying the device name to each subnet address every two seconds. The
 * receiver reports 'Y' packets as announcements and 'e' packets as responses to the listener. The
 * shared running flag and the generation counter stop both loops and let only the current run
 * report that discovery ended.
 */
package app.discovery2

import android.content.Context
import app.contacts.ContactChangeTracker
import app.core2.WifiInfoProvider
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
class DeviceDiscovery(
    private val context: Context,
    aDelegate: ContactChangeTracker,
    networkHelper: WifiInfoProvider
) {
    private var listener: ContactChangeTracker? = aDelegate
    private var job: Job? = null
    /**
     * Read by both loops and by broadcastToSubnet; clearing it makes each of them stop at its next
     * check.
     */
    private var running = false
    // Bumped by each start() before the old job is cancelled, so an old run can tell it was replaced.
    @Volatile private var generation = 0

    private var localAddress: String? = null

    private var subnetMask: String? = null

    // Sends the packet to every address of the local subnet; octets whose mask is 255 take the local address's value
    private fun broadcastToSubnet(socket: DatagramSocket, data: ByteArray) {
        val octets = subnetMask?.split(".") ?: "255.255.255.255".split(".")
        if (octets.size == 4) {
            val mask3 = octets[3].toInt()
            val mask2 = octets[2].toInt()
            val mask1 = octets[1].toInt()
            val mask0 = octets[0].toInt()
            val ips = localAddress!!.split(".")
            val l3 = ips[3].toInt()
            val l2 = ips[2].toInt()
            val l1 = ips[1].toInt()
            val l0 = ips[0].toInt()
            for (i0 in 0..(255 - mask0)) {
                val pI0: Int = if (mask0 == 255) l0 else i0
                for (i1 in 0..(255 - mask1)) {
                    val pI1: Int = if (mask1 == 255) l1 else i1
                    for (i2 in 0..(255 - mask2)) {
                        val pI2: Int = if (mask2 == 255) l2 else i2
                        for (i3 in 0..(255 - mask3)) {
                            val pI3: Int = if (mask3 == 255) l3 else i3
                            // Checked before every send, so a stop or a closed socket ends a sweep
                            // part way.
                            if (!running || socket.isClosed) return
                            val broadcastAddr = "$pI0.$pI1.$pI2.$pI3"
                            try {
                                val packet = DatagramPacket(
                                    data, data.size,
                                    InetAddress.getByName(broadcastAddr),
                                    5565
                                )
                                socket.send(packet)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun start() {
        val self = this.context
        val gen = ++generation
        // running is cleared around the cancel so the old loops exit at their next check, then set
        // again for the new run.
        running = false
        job?.cancel(null)
        running = true
        // A failure reading the address or mask leaves that field null instead of aborting
        // start().
        localAddress = runCatching {
            getIpAddress(self)
        }.getOrNull()
        subnetMask = runCatching {
            getSubnetMask(self)
        }.getOrNull()

        // Inherits the caller's context, so cancelling the caller also cancels discovery; the IO
        // dispatcher is used because the socket calls block.
        val scope = CoroutineScope(
            coroutineContext + Dispatchers.IO
        )

        this.job = scope.launch {
            launch {
                yield()
                var notifyStop = true

                try {
                    val socket = DatagramSocket()

                    launch {
                        while (running && !socket.isClosed && isActive) {
                            yield()
                            val buf = ByteArray(512)
                            val packet = DatagramPacket(buf, buf.size)
                            try {
                                // The timeout makes receive() throw an IOException that is logged,
                                // so the loop rechecks running and isActive even when nothing
                                // arrives.
                                socket.soTimeout = 5000
                                socket.receive(packet)
                                // The first byte selects the message type and the rest is read as
                                // a zero-terminated UTF-8 name; other types are ignored.
                                val type = packet.data[0]
                                val rest = packet.data.copyOfRange(1, packet.data.size - 1)
                                when (type.toChar()) {
                                    'Y' -> {
                                        val name = readCString(rest)
                                        listener?.onDeviceAnnounced(
                                            packet.address.hostAddress,
                                            name
                                        )
                                    }

                                    'e' -> {
                                        val name = readCString(rest)
                                        listener?.onDeviceResponded(
                                            packet.address.hostAddress,
                                            name
                                        )
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    launch {
                        try {
                            while (running && !socket.isClosed && isActive) {
                                yield()
                                // Broadcast device name
                                val name = getDeviceName(context, true)
                                val nameBytes = name.toByteArray(charset("UTF-8"))

                                val payload = ByteArrayOutputStream()
                                // The name follows without a trailing zero; the receiver's
                                // zero-filled 512-byte buffer ends it.
                                payload.write('Y'.code) // Y
                                if (nameBytes.isNotEmpty()) {
                                    runCatching { payload.write(nameBytes) }
                                }

                                val data = payload.toByteArray()

                                broadcastToSubnet(socket, data)

                                delay((2 * 1000).toLong())
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        } finally {
                            // Closing the socket also ends the receiver loop, since that loop
                            // checks socket.isClosed.
                            if (!socket.isClosed) socket.close()
                        }
                        // A run replaced by a newer start() exits here without touching shared
                        // state or notifying.
                        if (generation != gen) return@launch
                        // If running is already false, the stop came from outside and
                        // onDiscoveryEnded is suppressed; otherwise the loop ended by error or
                        // cancellation and the listener is told.
                        if (!running) notifyStop = false
                        try {
                            running = false
                            this@DeviceDiscovery.job?.cancel(null)
                            if (notifyStop) listener?.discoveryCallback?.onDiscoveryEnded()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Decodes up to the first zero byte, or the whole array when there is none; an empty array
     * gives an empty string.
     */
    private fun readCString(data: ByteArray): String {
        // Length up to the first zero byte
        var length = 0
        while (length < data.size && data[length] != 0.toByte()) {
            length++
        }
        return String(data, 0, length, Charsets.UTF_8)
    }
}
