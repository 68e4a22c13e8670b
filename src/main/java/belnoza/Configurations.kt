/*
 * Groups ad limits, mediation setup and each module's experiment flags, keyed by name.
 */
package belnoza

data class Configurations(
    val adLimitations: AdLimitations,
    val mediation: Mediation,
    val experiments: Map<FeatureModule, Map<String, Boolean>>
)
