package app.categoryitems

/**
 * A one-off event of the category items screen (navigation, opening a link).
 */
interface CategoryItemsEvent
