package processor

typealias MediaMigrationJob = app.backup3.BaseMigrationJob<*, *>
