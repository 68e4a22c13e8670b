package model

/** A device of the account as the devices screen lists it. */
data class DeviceItem(
    val deviceId: String,
    val name: String,
    val itemCount: Int?,
    val selected: Boolean,
)

/** A navigation to [route]. */
data class NavigationCommand(val route: String)
