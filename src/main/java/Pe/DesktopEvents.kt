package Pe

/** Back to the previous screen. */
object BackEvent

/** Forget the paired desktop. */
object DisconnectDesktopEvent
