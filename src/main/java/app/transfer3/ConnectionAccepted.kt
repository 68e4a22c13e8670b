/*
 * Reports an accepted connection as a ServiceResult carrying the given DeviceInformation.
 */
package app.transfer3

import com.zalrozo.migration.internal.data.model.DeviceInformation

data class ConnectionAccepted(val deviceInformation: DeviceInformation) : ServiceResult()
