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

    /**
     * The local Wi-Fi transfer's settings: the protocol version that the new phone's QR code
     * announces (app.glue.CameraQrRepository.generateQrCode).
     */
    val localTransferWifi: LocalTransferWifi = LocalTransferWifi("1")
}
