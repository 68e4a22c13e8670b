package app.contacts5

/**
 * What writes received contacts into the device's contacts provider (ContactMigrator); the
 * contacts loader (ContactModelLoader) holds its writer under this type.
 */
interface ContactDbInteractor
