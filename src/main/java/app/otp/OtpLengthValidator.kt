package app.otp

import kotlinx.coroutines.CoroutineScope

/**
 * Ensures the text value does not exceed [otpCount] characters.
 */
internal class OtpLengthValidator(
    private val text: String,
    private val otpCount: Int,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Throws IllegalArgumentException when text is longer than otpCount. Equal length passes.
        require(text.length <= otpCount) {
            "Otp text value must not have more than otpCount: $otpCount characters"
        }
    }
}
