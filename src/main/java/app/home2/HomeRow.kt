package app.home2

/**
 * A row of the storage cleaner's home list: a section [Header] or a section's items
 * (HomeScreenProvider.buildHomeSections).
 */
interface HomeRow
