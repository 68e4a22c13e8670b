/*
 * Calls deleteRemoteFile with the token and "Android", prints any Throwable, and returns true in
 * both cases.
 */
package sharing.remote

import kotlinx.coroutines.CoroutineScope

class DeviceRegistrationLambda (val owner: ReceiveRepository, val token: String) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): Boolean {
        try {
            owner.remoteService.deleteRemoteFile(token, "Android")
        } catch (error: Throwable) {
            error.printStackTrace()
            return true
        }
        return true
    }
}
