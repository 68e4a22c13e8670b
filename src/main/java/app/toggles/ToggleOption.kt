package app.toggles

/** An event of the contacts cleaner's processing screen, which its view model's onSourceEvent takes. */
interface ToggleOption
