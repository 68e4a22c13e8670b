package app.optimize

/**
 * Where a deeplink is opened from.
 */
interface DeeplinkSource
