package settings.items

// Names this package's callers use that are declared in another package.

/** The display and radio settings that the battery life screen shows (brightness, Wi-Fi, night mode, power save). */
typealias PowerState = app.device.monitor.ViewFinder
