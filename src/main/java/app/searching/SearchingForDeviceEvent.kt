package app.searching

import app.device2.DeviceInfo

/**
 * What the searching screen sends its view model (HandleUserActionLambda): a device tapped (its
 * index in the found devices), Send to the selected device, the device sheet expanded or collapsed.
 */
sealed class SearchingForDeviceEvent

class ContentSlot(val index: Int) : SearchingForDeviceEvent()

object PermissionSettingsEvent : SearchingForDeviceEvent()

object PopupScreenProvider : SearchingForDeviceEvent()

typealias ActionMarker = SearchingForDeviceEvent

/** A found device as the screen lists it. */
typealias DevicesModel = DeviceInfo

/** The screen's names for the events; a tapped device goes to the view model as itself. */
object SearchingForDevicesEvent {
    val OnSendFile = PermissionSettingsEvent
    val OnCollapsedOrExpandedBottomSheet = PopupScreenProvider
    fun OnDeviceSelected(device: DevicesModel): Any = device
}
