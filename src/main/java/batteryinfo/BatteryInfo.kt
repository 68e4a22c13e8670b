package batteryinfo

/**
 * The source of the device's battery readings that the battery optimizer is given; the history
 * worker reads it through its system-backed implementation.
 */
interface BatteryInfo
