package app.lifecycle

/** The second reference that ComponentPair holds (its only user reads no member). */
interface ContentSlot
