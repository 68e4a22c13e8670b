package app.backup.scan

/** A source of the screen settings (timeout, brightness) that a clone carries. */
interface ScreenTimeoutStore
