package model

// Names this package's callers import that are declared in another package.

typealias PathResult = app.storage.PathResult
typealias TransferMode = com.zalrozo.transfer.common.model.TransferMode

/** A time estimation response's detail for one kind of data. */
typealias TransferDetails = com.zalrozo.migration.capabilities.time.TimeEstimationResponse.Detail

typealias Category = app.bookmarks2.Category

/** A speed test reading (download, upload or ping). */
typealias SpeedResult = netstats.AnimationScope

typealias Contact = com.brabedor.module.contactcleanupcore.models.Contact

typealias ContactItem = com.brabedor.module.contactcleanupcore.models.Contact
