package app.battery.ui

/**
 * An event of the battery status screen: [RemoteProvider.Instance] closes it,
 * [LocalProvider.Primary] and [LocalProvider.Secondary] open battery life and battery usage.
 */
interface Provider
