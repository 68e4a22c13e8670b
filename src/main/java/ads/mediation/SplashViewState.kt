/*
 * Immutable splash state: an optional destination and a consent flag.
 */
package ads.mediation

data class SplashViewState(
    val destination: DialogAction?,
    val showConsent: Boolean,
)
