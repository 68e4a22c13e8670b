package matching

import app.core.MultiTypeWrapper
import app.transfer2.CategoryConverter
import app.transfer6.PersistenceInteractor

/**
 * The sender's persistence of transferred data: the migration database's transferred-data DAO
 * ([transferredDataDao], ServiceFactory id 48) and the mapper of its rows.
 */
class ContactMatcher(
    val transferredDataDao: CategoryConverter,
    val mapper: MultiTypeWrapper,
) : PersistenceInteractor
