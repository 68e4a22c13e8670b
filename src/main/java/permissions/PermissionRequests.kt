package permissions

import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.flow.MutableSharedFlow

/** The permissions a backup screen asks for; the screen's host collects [requests] and asks the user. */
object PermissionRequests {
    val requests = MutableSharedFlow<Array<PermissionType>>(extraBufferCapacity = 1)

    suspend fun request(permissions: Array<PermissionType>) = requests.emit(permissions)
}
