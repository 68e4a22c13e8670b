package app.receiver.connection

/**
 * A request from the other device that the receiver's connection screen answers, such as a
 * connection request with the sender's name for the accept dialog.
 */
interface DeviceRequest
