package app.flow.collect

// Names this package's callers use that are declared in another package.

typealias MediaEntity = com.zalrozo.storage.engine.api.old.model.MediaEntity
typealias PhotoUploader = app.imageloader.PhotoUploader
