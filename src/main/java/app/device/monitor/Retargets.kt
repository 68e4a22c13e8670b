package app.device.monitor

// Names this package's callers use that are declared in another package.

typealias StateFlowFactory = d00.StateFlowFactory

/** The monitor keeps the last current readings (mA) to average them. */
typealias DeviceStateMonitorListener = Int
