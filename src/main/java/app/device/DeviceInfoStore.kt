package app.device

/** The first reference that app.lifecycle.ComponentPair holds (its only user reads no member). */
interface DeviceInfoStore
