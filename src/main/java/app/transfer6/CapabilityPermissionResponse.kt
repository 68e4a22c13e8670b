/*
 * A transfer event that carries a list of capabilities as its response payload.
 */
package app.transfer6

import com.zalrozo.migration.internal.data.model.CapabilityInfo

data class CapabilityPermissionResponse(val capabilities: List<Capability>) : TransferEvent()
