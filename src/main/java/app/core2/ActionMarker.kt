package app.core2

/** An event of the network callback: a network became available or its capabilities changed. */
interface ActionMarker
