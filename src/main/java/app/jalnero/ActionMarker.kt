package app.jalnero

/**
 * What the user does on a media group screen (JalneRoVM): a group clicked, the intro seen, or
 * nothing yet.
 */
interface ActionMarker
