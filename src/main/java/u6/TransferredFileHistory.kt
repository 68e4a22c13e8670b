package u6

/**
 * The receiver's history of transferred files, as the generated code hands it to DataReceiverRepo
 * (the singleton component's auth helper binding). The repository keeps it and calls none of its
 * members; each category's failed names are kept in its TransferData instead.
 */
class TransferredFileHistory
