package app.activation.request

import com.zalrozo.migration.connection.activationCode.data.local.ActivationCodeRequestDto

/**
 * All request here concerning activation code
 * extends **BaseAction**
 */
data class ActivationRequest(val data: ActivationCodeRequestDto) : BaseAction() {
    /**
     * The label omits the class name and matches ConnectionRequest's, so logs cannot tell them
     * apart.
     */
    override fun toString(): String = "Request(data=$data)"
}
