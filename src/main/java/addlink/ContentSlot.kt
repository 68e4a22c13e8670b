package addlink

/**
 * A one-off event of the add-link screen (e.g. navigation) that the screen collects.
 */
interface ContentSlot
