package app.home.model

/**
 * A row of the dashboard's home list (header, module card or module row).
 */
interface ActionMarker
