package transfer

/** The per-object details kept for one transferred category: the item bytes, or none yet (DefaultTicker). */
abstract class DataDetails
