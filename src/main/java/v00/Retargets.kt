package v00

// Names this package's callers import that are declared in another package.

/** The phone clone's local transfer mode. */
typealias CategoryRepositoryImpl = com.zalrozo.transfer.common.model.LocalTransferMode.Clone
