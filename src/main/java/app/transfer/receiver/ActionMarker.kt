package app.transfer.receiver

/** A provider of the dialogs that the clone's receiving screen shows (progress, warnings, errors). */
interface ActionMarker
