package api

import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.zalrozo.migration.connection.activationCode.data.local.ActivationCodeRequestDto
import com.zalrozo.migration.connection.activationCode.data.local.VerificationCodeDto
import retrofit2.http.GET
import retrofit2.http.Query

// ─── Retrofit Interface ───────────────────────────────────────────────────────

/**
 * Retrofit interface for activation API endpoints.
 */
interface ActivationService {
    /**
     * Fetches a connection activation code from a QR code.
     */
    @GET("smartio/api/T/connection_activation_codes.php")
    suspend fun requestActivationCode(
        @Query("qr_code") qrCode: String
    ): ActivationCodeRequestDto


    /**
     * Verifies an activation code and retrieves the response.
     */
    @GET("smartio/api/T/connection_activation_codes.php")
    suspend fun verifyActivationCode(
        @Query("activation_code") activationCode: String
    ): VerificationCodeDto


    /**
     * Fetches the transfer time estimation between two devices for the given capabilities.
     */
    @GET("smartio/api/T/transfer_estimation.php")
    suspend fun getTransferEstimation(
        @Query("sender_device") senderDevice: String,
        @Query("receiver_device") receiverDevice: String,
        @Query("capability_list") capabilityList: String
    ): TimeEstimationResponse
}
