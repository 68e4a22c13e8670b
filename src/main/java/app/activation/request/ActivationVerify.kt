package app.activation.request

import activation.VerifiedActivationCode

/**
 * All request here concerning activation code
 * extends **BaseAction**
 */
data class ActivationVerify(val data: VerifiedActivationCode) : BaseAction() {
    /**
     * The label omits the class name and matches ConnectionVerify's, so logs cannot tell them
     * apart.
     */
    override fun toString(): String = "Verify(data=$data)"
}
