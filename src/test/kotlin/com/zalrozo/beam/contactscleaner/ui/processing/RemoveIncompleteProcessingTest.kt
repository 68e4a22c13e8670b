package com.zalrozo.beam.contactscleaner.ui.processing

import ad.AdModule
import ad.AdType
import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cleanup.DeviceContactsProvider
import app.contacts.ContactsActionRepositoryImpl
import app.contacts.RemoveIncompleteAction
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.EncryptionSchemeModel
import storage.JsonPreferences

/**
 * Removing incomplete contacts (the contacts cleaner's "remove incomplete", contacts without a
 * number): the processing screen's view model deletes the picked contacts from the device and from
 * the cleaner's database, and its completion text counts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoveIncompleteProcessingTest {

    @Test
    fun theProcessingScreenDeletesTheContactsWithoutANumber() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val device = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        val manager = ContactDeleter(context, ContactsRepository(context))
        fun contact(name: String, number: String?) =
            Contact(name = name, phoneNumbers = if (number == null) mutableListOf() else mutableListOf(PhoneNumber(number, 2, "", number)))
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).allowMainThreadQueries().build()
        val dao = database.getContactDao()
        // The device holds Anna, Carl without a number and Ben (ids 1 to 3); the cleaner reads them in.
        runBlocking {
            manager.insertContacts(listOf(contact("Anna", "+15550001"), contact("Carl", null), contact("Ben", "+15550003"))).collect()
            manager.load().collect { dao.upsert(it.data) }
        }
        val module = ContactsModule(
            context, DispatcherProvider(29), ContactsRepository(context), dao, database.getSecondaryDao(), BackupAndRestore(context),
        )
        // The "no number" list holds Carl, and the user removes it.
        val actions = ContactsActionRepositoryImpl()
        actions.updateSelectedAction(RemoveIncompleteAction.NoNumber)
        actions.selectedContacts = runBlocking { dao.getAll() }.filter { it.phoneNumbers.isEmpty() }
        // No interstitial is loaded, so the processing starts at once.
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
            module, actions, noAds, SupportHolder(context, 0),
            SavedStateHandle(mapOf("feature" to CCFeatures.INCOMPLETE_CONTACT_SCREEN)), preferences,
        )

        viewModel.onSourceEvent(CategoryRepositoryImpl.processingAction)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentState.progress != 100 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(100, viewModel.currentState.progress)
        assertEquals("Success deletion message 1", viewModel.currentState.completeDialogDescription)
        assertEquals(setOf(2L), device.deletedContactIds)
        assertEquals(listOf(1L, 3L), runBlocking { dao.getAll() }.map { it.contactId }.sorted())
        database.close()
    }
}
