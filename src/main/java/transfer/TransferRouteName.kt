package transfer

/**
 * Where the share transfer screens start (the "transfer_start_route_name" extra of
 * ShareTransferActivity): choosing the network, or choosing the content to send.
 */
enum class TransferRouteName {
    CHOOSE_NETWORK,
    CONTENT_SELECTION,
}
