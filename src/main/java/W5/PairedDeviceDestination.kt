package W5

import Q5.NavArgs
import androidx.lifecycle.SavedStateHandle

/** The paired device screen and its argument, the paired desktop. */
object PairedDeviceDestination {
    fun argsFrom(savedStateHandle: SavedStateHandle) = NavArgs(
        savedStateHandle.get<String>("device_name") ?: throw RuntimeException("'device_name' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("device_id") ?: throw RuntimeException("'device_id' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("local_ip_address") ?: throw RuntimeException("'local_ip_address' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("ssid") ?: "",
    )
}
