package com.zalrozo.beam.contactscleaner.viewmodel

import ad.AdModule
import ads.AdRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.utils.sealedclasses.ContactsResponse
import contacts2.ContactsModule
import dispatchers.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.types.PreferenceStore
import screens.ContactsScreen
import feature.usage.FirstTimeUsageChecker
import belnoza.FeatureModule

class ContactsFetcherViewModel(
    val appContactsLibrary: ContactsModule,
    private val dispatcher: AppDispatchers,
    application: Application,
    appFeatureUsageChecker: FirstTimeUsageChecker,
    adRepository: AdRepository,
    storage: PreferenceStore,

) : AndroidViewModel(application) {

    /**
     * The lazy value is a function, so isFirstTimeUsage runs only when that function is invoked,
     * and again on every invocation.
     */
    val lazyFeatureUsageChecker = lazy { { appFeatureUsageChecker.checkFirstTimeUsage(FeatureModule.CONTACT_CLEANER, false) } }
    var screen = ContactsScreen.HOME
    var needsRefresh = true

    private val _contactCount = MutableStateFlow(0)
    val contactCount = _contactCount.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _busy = MutableStateFlow(false)
    val busy = _busy.asStateFlow()

    private val _contactsResponse = MutableStateFlow<ContactsResponse<List<Contact>>>(ContactsResponse.Initial)
    val contactsResponse = _contactsResponse.asStateFlow()

    private val _otherResponse = MutableStateFlow<ContactsResponse<List<Contact>>>(ContactsResponse.Initial)
    val otherResponse = _otherResponse.asStateFlow()

    /**
     * Runs once per view model instance: counts an interstitial event and resets the
     * action_performed_cc flag to false.
     */
    init {
        adRepository.countInterstitialEvent(AdModule.CONTACTS)
        storage.save(false, "action_performed_cc")
    }

    fun fetchContacts() {
        fetchJob = viewModelScope.launch {
            // Replaces any earlier response; the launch is cancelled if the view model is cleared
            // first.
            _contactsResponse.value = appContactsLibrary.getContacts()
            _progress.value = 100f
        }
    }

    /** The analyzing screens' read of the contacts: its progress in percent, then the contacts read. */
    private var fetchJob: kotlinx.coroutines.Job? = null
    private val _progress = MutableStateFlow(0f)
    val progress: kotlinx.coroutines.flow.Flow<Float> = _progress.asStateFlow()
    val scanResults = contactsResponse.filterIsInstance<ContactsResponse.Success<List<Contact>>>().map { it.value }
    val analyzeContactsProgress = progress.map { ScanProgress(it.toInt()) }
    val analyzeContactsResults = scanResults
    var allOptions: List<Contact> = emptyList()
    var shouldCancel = false

    fun cancelFetchContacts() {
        fetchJob?.cancel()
    }

    fun changeCancelListener(cancel: Boolean) {
        shouldCancel = cancel
        if (cancel) cancelFetchContacts()
    }

    fun analyzeContacts() {
        shouldCancel = false
        _progress.value = 0f
        fetchContacts()
    }

    data class ScanProgress(val progress: Int)

    /** The remove-incomplete list's contacts: those read without a name or without a number. */
    val incompleteContacts = scanResults.map { contacts -> contacts.filter { it.name.isBlank() || it.phoneNumbers.isEmpty() } }

    /** The contacts picked on the remove-incomplete list. */
    private val _selectedContactsIds = MutableStateFlow<List<Contact>>(emptyList())
    val selectedContactsIds = _selectedContactsIds.asStateFlow()

    fun updateSelectedContacts(contacts: List<Contact>) {
        _selectedContactsIds.value = contacts
    }

    fun processContacts(contacts: List<Contact>) {
        // Only the size is kept; the list itself is not stored.
        viewModelScope.launch(dispatcher.io) {
            _contactCount.value = contacts.size
            // The cleaner's database then holds the contacts just read, and the analyzing screen
            // goes on once loading turns true.
            appContactsLibrary.contactDao.deleteAll()
            appContactsLibrary.contactDao.upsert(contacts)
            _loading.value = true
        }
    }

    /**
     * Does nothing unless the response is Success; a matching count leaves loading and
     * needsRefresh as they are.
     */
    fun finishLoading() {
        // A fetched list whose size differs from the count asks for a refresh and ends loading
        if (contactsResponse.value is ContactsResponse.Success<*> && (contactsResponse.value as ContactsResponse.Success<List<Contact>>).value.size != _contactCount.value) {
            needsRefresh = true
            _loading.update { false }
        }
    }

    companion object {
        /** A cleanup is done: the cleaner's action is marked performed ("action_performed_cc", which a new view model resets). */
        fun clearStorage(storage: PreferenceStore) = storage.save(true, "action_performed_cc")

        /** Ad-free while a bought subscription is kept (the subscription screens' "PURCHASE_PRODUCT"). */
        fun isAdFree(storage: PreferenceStore): Boolean =
            storage.load(com.zalrozo.beam.subscription.ui.model.SubscriptionCacheProduct::class.java, "PURCHASE_PRODUCT") != null
    }
}
