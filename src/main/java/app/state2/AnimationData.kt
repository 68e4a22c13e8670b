package app.state2

/** Marks a holder of the resources (strings, colours) that the dashboard cards are built from. */
interface AnimationData
