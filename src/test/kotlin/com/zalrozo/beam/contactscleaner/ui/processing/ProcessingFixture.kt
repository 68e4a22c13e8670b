package com.zalrozo.beam.contactscleaner.ui.processing

import ad.AdModule
import ad.AdType
import android.content.Context
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cleanup.DeviceContactsProvider
import app.contacts.ContactsActionRepositoryImpl
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import app.core.MultiTypeWrapper
import app.database.JsonConverterFactory
import app.json.SupportHolder
import categories.CategoryRepositoryImpl
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.squareup.moshi.Moshi
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import common.BackupAndRestore
import common.DispatcherProvider
import contacts2.ContactsModule
import crypto.GcmKeyTemplate
import crypto.SivKeyTemplate
import json.JsonEngine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.EncryptionSchemeModel
import storage.JsonPreferences

/**
 * The processing tests' device and cleaner: a device contacts provider holding [contacts] (ids from
 * 1 in order), the cleaner's database read from it, and the processing screen's view model over
 * them, run with no interstitial loaded.
 */
class ProcessingFixture(contacts: List<Contact>) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val device: DeviceContactsProvider =
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
    val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).allowMainThreadQueries().build()
    val dao = database.getContactDao()
    val actions = ContactsActionRepositoryImpl()

    init {
        val manager = ContactDeleter(context, ContactsRepository(context))
        runBlocking {
            manager.insertContacts(contacts).collect()
            manager.load().collect { dao.upsert(it.data) }
        }
    }

    /** The cleaner's stored contacts. */
    fun stored(): List<Contact> = runBlocking { dao.getAll() }

    /** Runs the processing screen of [feature] over the picked contacts until its progress is full. */
    fun process(feature: CCFeatures): ProcessingViewModel {
        val module = ContactsModule(
            context, DispatcherProvider(29), ContactsRepository(context), dao, database.getSecondaryDao(), BackupAndRestore(context),
        )
        val noAds = object : ads.AdRepository {
            override fun getInterstitialEvents(): Flow<Pair<Any, AdModule>> = emptyFlow()
            override fun countInterstitialEvent(adModule: AdModule) {}
            override fun isAdReady(adModule: AdModule, adType: AdType) = false
            override fun preloadAds() {}
            override val bannerErrors: Flow<Any> = emptyFlow()
        }
        val moshi = Moshi.Builder().build()
        val preferences = JsonPreferences(
            context,
            EncryptionSchemeModel(SivKeyTemplate.AES256_SIV, GcmKeyTemplate.AES256_GCM),
            JsonConverterFactory(moshi),
            MultiTypeWrapper(JsonEngine(moshi)),
        )
        val viewModel = ProcessingViewModel(
            module, actions, noAds, SupportHolder(context, 0), SavedStateHandle(mapOf("feature" to feature)), preferences,
        )
        viewModel.onSourceEvent(CategoryRepositoryImpl.processingAction)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentState.progress != 100 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    companion object {
        /** A contact named [name] with the mobile [number], or with no number. */
        fun contact(name: String, number: String?) =
            Contact(name = name, phoneNumbers = if (number == null) mutableListOf() else mutableListOf(PhoneNumber(number, 2, "", number)))
    }
}
