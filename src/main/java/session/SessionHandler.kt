package session

/** The session with the app's backend that activation codes are exchanged through. */
interface SessionHandler
