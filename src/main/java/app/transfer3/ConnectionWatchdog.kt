package app.transfer3

import app.async.CoroutineLauncher
import app.base2.SocketServerManager
import app.feature.AppUtils
import kotlinx.coroutines.delay

class ConnectionWatchdog(
    private val session: DataReceiverRepo
) {

    // Every three seconds: if connected and nothing was sent for five seconds,
    // sends AppUtils.instanceV and starts a DeviceSyncSession. Any failure ends the loop quietly.
    suspend fun run() {

        // runCatching covers the whole loop, so any exception, a failed cast or cancellation
        // during delay, returns normally and stops the watchdog for good.
        runCatching {

            while (true) {

                val sm = session.smartNetworkManager as SocketServerManager

                val isConnected = sm.isConnected()

                if (isConnected) {

                    val lastSendTime =
                        sm.getSocketHandler()?.lastSendTime ?: 0L

                    val inactive =
                        System.currentTimeMillis() - lastSendTime >= 5_000

                    if (inactive) {

                        session.runIfLocal(AppUtils.instanceV)

                        CoroutineLauncher.launchInBackground { DeviceSyncSession(session).run() }
                    }
                }

                delay(3_000)
            }
        }

    }
}
