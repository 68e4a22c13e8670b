package com.zalrozo.beam.clone.presentation.connection.sender

/**
 * The clone's sender connection screen state, as SenderConnectionViewModel builds it (app.pairing's
 * SenderConnectionUiState is the share module's): its texts, whether the camera permission is held,
 * the pairing timer, progress, the activation code typed so far, whether the code entry shows and
 * the connection state's dialog (DialogDisplayCoroutine).
 */
data class SenderConnectionUiState(
    val title: String,
    val description: String,
    val subTitle: String,
    val isSenderConnectionPermissionGranted: Boolean,
    val timerSeconds: Int,
    val isLoading: Boolean = false,
    val activationCode: String = "",
    val isActivationScreen: Boolean = false,
    val dialogConfiguration: com.zalrozo.common.ui.dialog.compose.DialogConfiguration? = null,
)
