/*
 * Bundles an InitStatus, a description string and a reInitialization flag as one value-compared
 * record.
 */
package app.mediation

data class MediationInitializationInfo(
    val status: InitStatus,
    val description: String,
    val reInitialization: Boolean
)
