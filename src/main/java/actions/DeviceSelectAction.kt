package actions

/** The add device screen's effect: [device] was chosen on [viewModel]'s screen. */
data class DeviceSelectAction(val viewModel: Any, val device: Any)
