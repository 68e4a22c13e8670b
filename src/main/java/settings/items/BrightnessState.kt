package settings.items

/**
 * The battery readings that the battery receiver keeps up to date, under the name the device
 * monitor gives them; the battery screens read the same value as BatteryInfo.
 */
typealias BrightnessState = BatteryInfo
