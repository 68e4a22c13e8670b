package u2

/** A screen that follows the older version's transfer state (its mask state); it is handed the state through its own updateMaskState. */
interface MaskStateListener
