package addlink

/**
 * What the add-link screen's user does: picks or adds a category, edits a field, saves the link.
 */
interface CategoryUpdate
