package app.home

/** Marks a store that the home screen reads its one-time flags from. */
interface ActionMarker
