/*
 * Holds a capability name, its integer status, and a show flag.
 */
package com.zenvira.smartio.models

data class AddInfoDataModel(
    val lastReceivedCapability: String,
    val lastReceivedCapabilityStatus: Int,
    val shouldShowAdd: Boolean
)
