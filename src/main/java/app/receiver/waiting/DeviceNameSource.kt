package app.receiver.waiting

/** Something that carries the name of the device the receiver waits for. */
interface DeviceNameSource
