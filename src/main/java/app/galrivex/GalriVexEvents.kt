package app.galrivex

/** The choose-network screen's events that its view model handles. */
sealed class GalriVexEvents {
    /** Start the transfer on the chosen network, as the sender or the receiver. */
    data class StartTransfer(val isSender: Boolean) : GalriVexEvents()
}

/** The internet (remote) share was chosen: the selection's data check (purchaseDataCheck) runs. */
object PurchaseNetworkEvent : NetworkItem()

/** The available-data dialog was confirmed: the sender asks the backend for its activation code. */
object GalriVexDialogAction : NetworkItem()

/** The local Wi-Fi share was chosen. */
object LaunchPermissionFeature : NetworkItem()

/** A navigation event was followed: the view model's events forget it (their replay is cleared). */
object PermissionSettingsEvent : NetworkItem()

/** The activation code dialog's result, under the name the screen's callbacks use. */
typealias BackPressActivation = ActivationCodeResult
