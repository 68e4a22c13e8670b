/*
 * Builds the list of accounts that own contact data and publishes it to the sync-accounts
 * fragment. load first shows a progress dialog. It then collects syncable AccountManager accounts,
 * and adds accounts that appear only in the provider's groups, settings or raw-contacts tables,
 * which getUserAccountList reads. It strips a fixed set of SIM, phone and app entries, then hides
 * the dialog and sets the fragment's state on the main dispatcher.
 */
package app.ui.actions2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import app.contacts2.ContactDeleter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.backup.model.ContactSource

class AccountsLoader(
    private val fragment: SyncAccountsElvaTiaFragment
) {
    suspend fun CoroutineScope.load() {
        fragment.progressDialogFragment.show(
            fragment.childFragmentManager, ProgressDialogFragment::class.qualifiedName
        )
        // The cast throws if the lazy source is not a ContactDeleter; it is used only for its
        // context.
        val contactDeleter =
            fragment.viewModel.appContactsLibrary.lazyContactSource.value as ContactDeleter
        val context = contactDeleter.context
        // Adds a suffix to accounts of one app type; getUserAccountList repeats this rule inline
        // so both passes label entries alike.
        fun getName(name: String, type: String): String {
            return if (type == "org.telegram.messenger") "$name (Telegram)" else name
        }
        val sourcesSynced = mutableListOf<ContactSource>()
        val accounts = AccountManager.get(context).accounts
        accounts.forEach {
            // getIsSyncable returns positive, 0 or negative (unknown); only exactly 1 passes, so
            // accounts reporting 0 or -1 are skipped here.
            if (ContentResolver.getIsSyncable(it, ContactsContract.AUTHORITY) == 1) {
                sourcesSynced.add(
                    ContactSource(it.name, it.type, publicName = getName(it.name, it.type))
                )
            }
        }
        // Accounts that own contact data but are not registered with the AccountManager
        val sources = listOf(
            ContactsContract.Groups.CONTENT_URI,
            ContactsContract.Settings.CONTENT_URI,
            ContactsContract.RawContacts.CONTENT_URI,
        ).flatMap { uri ->
            getUserAccountList(
                uri = uri,
                projection = arrayOf(
                    ContactsContract.Groups.ACCOUNT_NAME,
                    ContactsContract.Groups.ACCOUNT_TYPE
                ),
                contactsContentResolver = context.contentResolver
            )
        }.toCollection(HashSet()).filter { it.name.isNotEmpty() && it.type.isNotEmpty() }
            .filter {
                // Account equality compares name and type, so provider rows for any AccountManager
                // account are dropped, including one that failed the syncable check above; such an
                // account appears in neither list. Rows with null account columns arrive as empty
                // strings and the previous filter already removed them.
                val unsyncedAccount = Account(it.name, it.type)
                unsyncedAccount !in accounts
            }
        // Provider-only accounts follow the AccountManager ones in the published order.
        sourcesSynced += sources
        // Each removal matches by exact type, by a case-sensitive substring of name or type, or by
        // publicName, and removes at most the first matching entry.
        sourcesSynced.find { it.type == "vnd.sec.contact.sim" }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.type == "vnd.sec.contact.sim2" }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.type == "vnd.sec.contact.phone" }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.name.contains("phone") }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.name.contains("sim1") }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.name.contains("sim2") }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.publicName == "Skype" }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.type == "com.google.android.apps.tachyon" }
            ?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.type == "com.whatsapp" }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.type == "com.facebook.messenger" }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.type.contains("Linkedin") }?.let { sourcesSynced.remove(it) }
        sourcesSynced.find { it.type.contains("default") }?.let { sourcesSynced.remove(it) }
        fragment.scope.launch {
            withContext(Dispatchers.Main) {
                if (fragment.progressDialogFragment.isVisible) fragment.progressDialogFragment.dismiss()
                // emptyState is only ever set to true here; accountsState is assigned even when
                // the list is empty.
                if (sourcesSynced.isEmpty()) fragment.emptyState.value = true
                fragment.accountsState.value = sourcesSynced
            }
        }
    }

    /**
     * Reads account name and type from every row of one table; the Groups column constants name
     * the same account columns in Settings and RawContacts. A null resolver or cursor yields an
     * empty list, and on any exception the trace is printed and the rows read so far are returned.
     */
    private fun getUserAccountList(
        uri: Uri,
        projection: Array<String>,
        contactsContentResolver: ContentResolver?
    ): List<ContactSource> {
        val sources = mutableListOf<ContactSource>()
        try {
            contactsContentResolver?.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val name =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Groups.ACCOUNT_NAME))
                                ?: ""
                        val type =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Groups.ACCOUNT_TYPE))
                                ?: ""
                        val accountName = if (type == "org.telegram.messenger") "$name (Telegram)" else name
                        sources.add(ContactSource(name = name, type = type, publicName = accountName))
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sources
    }
}
