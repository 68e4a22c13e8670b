/*
 * Describes a clone route, whose entries are the capabilities from capabilitiesList with a
 * LocalTransfer source.
 */
package app.transfer6

import com.zalrozo.migration.internal.data.model.CapabilityInfo
import app.account.LocalTransfer
import app.format.units.Capability
import v00.CategoryRepositoryImpl

/**
 * selectedFilesExtensionsJson stays on this class and is not passed up to RouteState.
 */
data class CloneTransfer(
    val capabilitiesList: List<CapabilityInfo>,
    val selectedFilesExtensionsJson: String,
    val _transferredDataDetails: Map<Capability, TransferredDataDetails>,
    val _transferTypeMode: TransferStatus
) : RouteState(
    capabilitiesList.map { it.capability }, LocalTransfer(CategoryRepositoryImpl),
    _transferredDataDetails, _transferTypeMode
)
