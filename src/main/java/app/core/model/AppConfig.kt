package app.core.model

import app.locale.AppLocale

class AppConfig(
    val applicationInfo: ApplicationInfo2,
    val environment: ContentSlot,
    appLocale: AppLocale,
    val links: WebLinks,
    val deviceType: AlbumSyncer,
    val networkConfiguration: NetworkConfiguration,
) {
    /**
     * AppLocale is kept as a function; callers invoke appLocale() for its value.
     */
    val appLocale: () -> Any? = appLocale
}
