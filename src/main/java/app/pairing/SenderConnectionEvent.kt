package app.pairing

/**
 * What the clone's sender connection screen hands its view model (SenderConnectionViewModel.onSourceEvent):
 * the activation code typed ([OnActivationCodeUpdate]), a scanned QR code ([OnQRCodeResponse]) and
 * the screen's retry, scan, connection check and permission result.
 */
sealed interface SenderConnectionEvent

data object OnRetry : SenderConnectionEvent

data object OnScanClick : SenderConnectionEvent

data object OnConnectionCheck : SenderConnectionEvent

data object OnPermissionResult : SenderConnectionEvent
