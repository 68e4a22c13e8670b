package app.udp

import android.content.Context
import app.logging.AppLogger
import app.message.HostInfo
import app.tcp.SendErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * The UDP discovery server's state: its socket (UdpServer binds port 5565), the coroutine running
 * it, and the hosts that asked for this device's name (UdpBroadcaster announces to them).
 */
class CapabilityInteractor(val context: Context, val appLogger: AppLogger) {
    var socket: DatagramSocket? = null
    var job: Job? = null
    val scope = CoroutineScope(Dispatchers.IO)
    val hosts = ArrayList<HostInfo>()

    /** Sends the first [size] bytes of [buffer] from [sock] to [address]:[port]; a failure is logged. */
    suspend fun sendPacket(sock: DatagramSocket, buffer: ByteArray, size: Int, address: InetAddress, port: Int) {
        try {
            sock.send(DatagramPacket(buffer, size, address, port))
        } catch (e: IOException) {
            SendErrorReporter(this, e).report()
        }
    }
}
