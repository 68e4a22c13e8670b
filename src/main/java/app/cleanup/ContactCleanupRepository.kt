/*
 * Carries the DAOs, manager and dispatcher the cleanup collectors read from, plus two helpers they
 * call in turn on one shared map: find the first group sharing a value, then merge values into it.
 */
package app.cleanup

import app.contacts4.ContactDao
import app.contacts4.RawContactDao
import app.dispatchers.Dispatcher
import app.managers.AppContactsManager

class ContactCleanupRepository(
    val contactsDao: ContactDao,
    val rawContactDao: RawContactDao,
    val appContactsManager: AppContactsManager,
    val dispatcher: Dispatcher
) {

    fun findMatchingGroup(map: LinkedHashMap<Int, Set<String>>, values: Set<String>): Int? {
        for ((group, groupValues) in map) {

            // If they have any common values
            if (groupValues.intersect(values).isNotEmpty()) {
                return group
            }
        }

        return null
    }

    fun addValuesToGroup(map: LinkedHashMap<Int, Set<String>>, group: Int, values: Set<String>) {
        // A missing group starts empty, so the first call for a new id stores just the given
        // values.
        map.set(group, map.get(group).orEmpty().union(values))
    }
}
