package ads.mediation

/**
 * Injector of SplashActivity (Hilt's SplashActivity_GeneratedInjector); the activity component
 * implements it.
 */
interface SplashActivityComponent
