/*
 * Reports a disconnection as a ServiceResult tagged with its DisconnectionType.
 */
package app.transfer3

import app.contacts5.DisconnectionType

data class Disconnect(val disconnectionType: DisconnectionType) : ServiceResult()
