package app.applications

/**
 * The clone's store of the applications a transfer received, which the pending tasks and install
 * screens' view models are given; nothing in them reads it yet.
 */
interface AppDao
