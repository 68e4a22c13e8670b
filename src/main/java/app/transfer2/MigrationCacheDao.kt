package app.transfer2

/**
 * The migration database's DAO of the `Application` table (the apps a transfer brings over), as
 * MigrationDatabase hands it out; FileTransferDao is the generated one.
 */
interface MigrationCacheDao
