package datasender

// Names this package's callers import that are declared in another package.

typealias PacketDataHolder = app.transfer6.PacketDataHolder
