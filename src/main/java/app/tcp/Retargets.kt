package app.tcp

// Names this package's callers use for classes declared under other names.

typealias Writer = TcpWriterThread
typealias Reader = ReadThread
typealias ClientSocket = ConnectionManager
