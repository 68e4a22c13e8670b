package app.home2

/**
 * What the user does on the storage cleaner's home screen; HomeVM handles each
 * (handleHomeEvent).
 */
interface DeviceSyncSession
