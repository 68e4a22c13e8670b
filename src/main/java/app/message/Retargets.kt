package app.message

// Names this package's callers import that are declared in another package.

typealias Packet = packet.Packet
