package api

/** The older version's transfer requests: the backend endpoints and the transfer server's web answers. */
object RequestType {
    /** Registers the receiving phone's connection details and answers its activation code. */
    const val QR_CODE = "smartio/api/T/qr_code.php"
    /** The transfer server's answer with the name that this phone publishes. */
    const val DEVICE_NAME = 1
    /** The sender's activation code, answered with the receiver's connection details. */
    const val ACTIVATION = "smartio/api/T/activation.php"
    /** A connection request to a receiver over the internet. */
    const val CONNECTION = "smartio/api/T/connection_request.php"
    /** The receivers that wait over the internet. */
    const val DISCOVERY = "smartio/api/T/discovery.php"

    /** Its constants need no set-up. */
    @JvmStatic fun initialize() = Unit
}
