/*
 * A TransferEvent that takes DeviceInformation as a constructor parameter only and keeps no
 * property.
 */
package app.transfer6

import com.zalrozo.migration.internal.data.model.DeviceInformation

class DeviceInformationReceived(
    deviceInformation: DeviceInformation
) : TransferEvent()
