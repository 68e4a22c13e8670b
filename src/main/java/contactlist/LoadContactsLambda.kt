/*
 * Loads the contact data that the repository's current action asks for into the view model, then
 * clears the loading flag. The permission effect runs on the main dispatcher first, and the action
 * read from the repository state picks one branch. List actions run a Room query on the contact
 * table and append one snapshot of it to contactList. Grouping actions run a collector on the
 * repository's IO dispatcher and merge its map into contactGroups. An action matching no branch
 * loads nothing, but the loading flag is still reset.
 */
package contactlist

import androidx.room.RoomSQLiteQuery
import com.zalrozo.beam.dashboard.ui.home.getIncompleteContacts
import app.contacts.ContactsActionRepositoryImpl
import app.contacts.DuplicateContactState
import app.contacts.ElvaTiaAction
import app.contacts.VelriTiaAction
import app.contacts.RawContactsAction
import app.contacts.RemoveIncompleteAction
import app.contacts.ResetState
import app.contacts.SyncContacts
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactQueryCallable
import app.cleanup.DuplicateContactsCollector
import app.cleanup.EmailGroupCollector
import app.cleanup.NameGroupCollector
import app.cleanup.PhoneGroupCollector
import kotlinx.coroutines.Dispatchers
import wd.FlowUtils
import kotlinx.coroutines.withContext

suspend fun ContactListViewModel.LoadContactsLambda() {

    withContext(Dispatchers.Main) {
        // The permission effect is invoked on Main before any query starts.
        SetPermissionStateEffect(this@LoadContactsLambda)()
    }
    // Throws ClassCastException for any other repository implementation. Only the SyncContacts
    // branch below uses a type check; the rest compare with ==.
    val action = (contactsActionRepository as ContactsActionRepositoryImpl).state

    // -- RemoveIncompleteAction
    if (action == RemoveIncompleteAction.NO_ADDRESS) {
        val dao = appContactsLibrary.getContactRepository().contactsDao as ContactDaoImpl
        // The second acquire argument is the bind-argument count, 0 here. The filter matches rows
        // whose addresses column equals the literal text '[]', sorted by name.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE addresses = '[]' ORDER BY name", 0)
        // The flow observes the contact table, but it is read once through firstValue and
        // appended; addAll keeps whatever contactList already held.
        val flow = FlowUtils.createFlow(dao.database, arrayOf("contact"), ContactQueryCallable(dao, query, 5))
        contactList.addAll(FlowUtils.firstValue(flow))
    } else if (action == RemoveIncompleteAction.NO_EMAIL) {
        val dao = appContactsLibrary.getContactRepository().contactsDao as ContactDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE emails = '[]' ORDER BY name", 0)
        val flow = FlowUtils.createFlow(dao.database, arrayOf("contact"), ContactQueryCallable(dao, query, 4))
        contactList.addAll(FlowUtils.firstValue(flow))
    } else if (action == RemoveIncompleteAction.INCOMPLETE) {
        contactList.addAll(FlowUtils.firstValue(appContactsLibrary.getIncompleteContacts()))
    } else if (action == RemoveIncompleteAction.NO_PHONE) {
        val dao = appContactsLibrary.getContactRepository().contactsDao as ContactDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE phone_numbers = '[]' ORDER BY name", 0)
        val flow = FlowUtils.createFlow(dao.database, arrayOf("contact"), ContactQueryCallable(dao, query, 6))
        contactList.addAll(FlowUtils.firstValue(flow))
    }
    // -- ElvaTiaAction
    else if (action == ElvaTiaAction.ALL) {
        val dao = appContactsLibrary.getContactRepository().contactsDao as ContactDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact ORDER BY name ASC", 0)
        val flow = FlowUtils.createFlow(dao.database, arrayOf("contact"), ContactQueryCallable(dao, query, 0))
        contactList.addAll(FlowUtils.firstValue(flow))
    } else if (action == ElvaTiaAction.DEVICE) {
        val dao = appContactsLibrary.getContactRepository().contactsDao as ContactDaoImpl
        // UPPER makes the match case-insensitive: an account such as local_device becomes
        // LOCAL_DEVICE and matches '%DEVICE%'.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM contact WHERE UPPER(account) LIKE '%PHONE%' OR UPPER(account) LIKE '%DEVICE%' OR UPPER(account) LIKE '%DEFAULT%' OR UPPER(account) LIKE '%USIM%' ORDER BY name ASC",
            0
        )
        val flow = FlowUtils.createFlow(dao.database, arrayOf("contact"), ContactQueryCallable(dao, query, 1))
        contactList.addAll(FlowUtils.firstValue(flow))
    } else if (action is SyncContacts) {
        val dao = appContactsLibrary.getContactRepository().contactsDao as ContactDaoImpl
        // One bind slot, filled below; the is check above smart-casts action so its name can be
        // read.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE account = ? ORDER BY name ASC", 1)
        if (action.name == null) {
            // Under SQL comparison, account = NULL is never true, so a null name adds no contacts.
            query.bindNull(1)
        } else {
            query.bindString(1, action.name)
        }
        val flow = FlowUtils.createFlow(dao.database, arrayOf("contact"), ContactQueryCallable(dao, query, 2))
        contactList.addAll(FlowUtils.firstValue(flow))
    }
    // -- VelriTiaAction
    else if (action == VelriTiaAction.BY_NAME) {
        val contactRepo = appContactsLibrary.getContactRepository()
        // The collector runs on the repository's IO dispatcher; putAll then merges its map into
        // contactGroups, replacing entries whose keys are already there.
        contactGroups.putAll(
            withContext(
                contactRepo.dispatcher.io,
            ) { NameGroupCollector(contactRepo).collect() }
        )
    } else if (action == VelriTiaAction.BY_EMAIL) {
        val contactRepo = appContactsLibrary.getContactRepository()
        contactGroups.putAll(
            withContext(
                contactRepo.dispatcher.io,
            ) { EmailGroupCollector(contactRepo).collect() }
        )
    } else if (action == VelriTiaAction.BY_PHONE) {
        val contactRepo = appContactsLibrary.getContactRepository()
        contactGroups.putAll(
            withContext(
                contactRepo.dispatcher.io,
            ) { PhoneGroupCollector(contactRepo).collect() }
        )
    }
    // -- DuplicateContactState
    else if (action == DuplicateContactState.DUPLICATES) {
        val contactRepo = appContactsLibrary.getContactRepository()
        contactGroups.putAll(
            withContext(
                contactRepo.dispatcher.io,
            ) { DuplicateContactsCollector(contactRepo).collect() }
        )
    }
    // others
    else if (action == RawContactsAction.ALL) {
        val rawDao = appContactsLibrary.getContactRepository().rawContactDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact ORDER BY name ASC", 0)
        // A new ContactDaoImpl over the raw DAO's database lets the same callable run the query,
        // which still reads the contact table.
        val flow = FlowUtils.createFlow(rawDao.database, arrayOf("contact"), ContactQueryCallable(ContactDaoImpl(rawDao.database), query, 0))
        contactList.addAll(FlowUtils.firstValue(flow))
    } else if (action == ResetState.RESET) {
        // Delegates to the view model's loadContacts instead of querying here.
        loadContacts()
    }

    // Reached only after the chosen branch returns, so isLoading stays set while loading runs.
    withContext(Dispatchers.Main) {
        ResetLoadingLambda()
    }
}
