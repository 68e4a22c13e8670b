package app.transfer3

import app.async.CoroutineLauncher
import app.base2.SocketServerManager
import app.feature.AppUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class ConnectionWatchdog(
    private val session: DataReceiverRepo
) {

    // Every three seconds: if connected and nothing was sent for five seconds,
    // sends AppUtils.instanceV and starts a DeviceSyncSession. A failed pass is skipped and the loop goes on.
    suspend fun run() {

        // runCatching covers each pass, so an exception such as a failed cast skips that pass;
        // cancellation is passed on to the caller.
        while (true) {

            runCatching {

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
            }.onFailure { if (it is CancellationException) throw it }

            delay(3_000)
        }

    }
}
