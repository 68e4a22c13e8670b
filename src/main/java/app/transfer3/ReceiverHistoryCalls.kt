package app.transfer3

// The names the share receiver's classes call on DataReceiverRepo, joined to what it holds.

/** The history of transferred files that the repository keeps (ReceiverLogLambda records into it). */
val DataReceiverRepo.installRequestBuilder get() = transferredFileHistory
