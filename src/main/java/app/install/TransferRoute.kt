package app.install

/**
 * Where the clone transfer screens start (the "transfer_start_route_name" extra of
 * CloneTransferActivity): choosing the network, or this phone as the old (source) or the new
 * (target) phone.
 */
enum class TransferRoute {
    CHOOSE_NETWORK,
    SOURCE,
    TARGET,
}
