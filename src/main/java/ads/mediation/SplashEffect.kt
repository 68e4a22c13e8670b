package ads.mediation

/**
 * Navigation effect of the splash: close it, open the store page, or open the tutorial.
 */
interface SplashEffect : PrivacyFormAction

object CloseSplash : SplashEffect

object OpenStore : SplashEffect

object OpenTutorial : SplashEffect
