package api

/** The older version's transfer requests: the backend endpoints and the transfer server's web answers. */
object RequestType {
    /** Registers the receiving phone's connection details and answers its activation code. */
    const val QR_CODE = "smartio/api/T/qr_code.php"
    /** The transfer server's answer with the name that this phone publishes. */
    const val DEVICE_NAME = 1

    /** Its constants need no set-up. */
    @JvmStatic fun initialize() = Unit
}
