package settings

/** A store of system settings that a clone reads from one device and writes on the other. */
interface SettingsStore
