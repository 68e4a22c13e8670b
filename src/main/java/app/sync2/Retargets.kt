package app.sync2

typealias ApplicationFileRepository = ApplicationTransferHandler
