package addlink

/**
 * One entry of the add-link screen's category choice: an existing category or a draft name.
 */
interface CategoryOption
