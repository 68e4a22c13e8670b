package startup

/** What the battery optimizer's screens hold the battery service controller as: it starts work. */
interface Startable
