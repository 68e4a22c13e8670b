package app.backup3

/** A processor of received data as the packet handlers hold it, whatever it takes and reports to. */
typealias TransferProcessor = BaseMigrationJob<*, *>
