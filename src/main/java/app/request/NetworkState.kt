package app.request

/**
 * The state of the network link found when a transfer tries to reconnect.
 */
interface NetworkState
