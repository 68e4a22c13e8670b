package app.transfer2

/**
 * The migration database's DAO of the `transferred_data` table (TransferCategoryDao implements it;
 * its queries run through the database's statements).
 */
interface CategoryConverter
