package app.applications

/**
 * The clone's store of the applications a transfer received (the migration database's
 * `Application` table), which the pending tasks and install screens' view models are given: the
 * DAO holder that the DI builds over the migration database as the pending task repository, as it
 * does for the type selection (TypeSelectionViewModel.applicationDao).
 */
typealias AppDao = app.transfer2.TransferDaoHolder
