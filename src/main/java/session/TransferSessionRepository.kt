package session

import app.format.units.ApkMode

/** What is kept about the current transfer session (see TransferModeStorage). */
interface TransferSessionRepository {
    /** How apps are offered in this session. */
    var transferMode: ApkMode

    /** Forgets the session's stored values. */
    fun clear()
}
