package app.push

/**
 * An action on the push-notification screen (Idle, ToggleOn, ToggleOff).
 */
interface ActionMarker
