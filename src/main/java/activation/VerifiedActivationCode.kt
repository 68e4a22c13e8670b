package activation

import com.zalrozo.migration.connection.activationCode.data.local.QRCode

// Data class pra carregar activation code verificado
data class VerifiedActivationCode(
    val success: Int,
    val qrCode: QRCode?
)
