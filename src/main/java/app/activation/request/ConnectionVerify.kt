package app.activation.request

import app.threading.ColorResources

/**
 * Connection verification
 * extends **BaseAction**
 */
data class ConnectionVerify(val data: ColorResources) : BaseAction() {
    /**
     * The label omits the class name and matches ActivationVerify's, so logs cannot tell them
     * apart.
     */
    override fun toString(): String = "Verify(data=$data)"
}
