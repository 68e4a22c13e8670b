/*
 * Carries the requesting device's name, which ShowDialogLambda puts into the accept-connection
 * prompt.
 */
package app.receiver.connection

class DeviceConnectionRequest(val deviceName: String) : DeviceRequest
