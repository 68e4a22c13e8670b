package com.zalrozo.beam.clone

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.animation2.ContextEventA
import app.di.ActivityComponent
import app.di.ActivityRetainedComponent
import app.home.InjectableActivity
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.navigation.LaunchIntent
import app.transfer6.DataSenderRepository
import com.squareup.moshi.Moshi
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import com.zalrozo.migration.internal.data.model.AppInfo
import com.zalrozo.migration.internal.data.model.DeviceDiskSpace
import com.zalrozo.migration.internal.data.model.DeviceInformation
import com.zalrozo.migration.internal.data.model.DeviceModel
import com.zalrozo.migration.internal.data.model.DeviceNetworkInterface
import com.zalrozo.migration.internal.data.model.DeviceSoftware
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import app.account.LocalTransfer
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import java.util.concurrent.TimeUnit
import testing.LoopbackReceiver
import testing.tapText
import testing.typeInto
import org.junit.Test
import app.message.Packet
import app.format.units.ApkMode
import app.transfer6.CloneTransfer
import app.transfer6.TransferStatus
import java.util.concurrent.LinkedBlockingQueue
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.provider.CallLog
import android.provider.Telephony
import com.zalrozo.migration.internal.models.CallLogModel
import com.zalrozo.migration.internal.models.EventModel
import com.zalrozo.migration.internal.models.SMSModel
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.shows
import testing.startResolved
import testing.texts
import testing.waitFor

/**
 * The old phone after the connection: on the sender connection screen, the receiver's device
 * information (packet 2, as the receiver answers) reaches the DI's sender repository, and the
 * screen goes on to the sender dashboard (DI case 59), which lists the data types the receiver
 * takes; contacts chosen there and started go to the receiver (over loopback), and the sending
 * screen that Start opens has the contacts sender write this phone's contacts to it, shows them
 * sent, and goes on to the completed screen when the receiver ends the transfer.
 */
@RunWith(RobolectricTestRunner::class)
class SenderDashboardStartTest {

    private lateinit var transfer: android.app.Activity
    private lateinit var sender: DataSenderRepository

    /** Clone, old phone, up to the sender connection screen; [sender] is the DI's sender repository. */
    private fun startSending() {
        val main = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        val typeSelection = ViewModelProvider(main as ComponentActivity)[TypeSelectionViewModel::class.java]
        typeSelection.onScreenEvent(ContextEventA(main))
        idle()
        main.startActivity((typeSelection.eventFlow.replayCache.single() as LaunchIntent).intent)
        transfer = Robolectric.buildActivity(CloneTransferActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        assertTrue(shows(transfer.window.decorView, "Smart clone"))
        val component = (transfer as InjectableActivity).generatedComponent() as ActivityComponent
        sender = ActivityRetainedComponent.getSenderRepositoryProvider(component.activityRetainedComponent).get() as DataSenderRepository
    }

    /** The receiver's device information (packet 2, as the receiver answers): on to the dashboard. */
    private fun receiverAnswers(freeSpace: Long = 40_000_000_000, capabilities: Set<Capability> = setOf(Capability.CONTACTS, Capability.CALL_LOGS)) {
        val receiver = DeviceInformation(
            DeviceModel("Receiver phone", "Pixel", "Pixel", "receiver-1"),
            DeviceSoftware("android", "15"),
            DeviceNetworkInterface(null, null, null, "127.0.0.1", null),
            DeviceDiskSpace(64_000_000_000, 24_000_000_000, freeSpace),
            AppInfo(true, false, false, "1.0", capabilities),
        )
        val json = SupportHolder(Moshi.Builder().build()).toJson2(receiver)
        // Off the main thread: the repository hands the event on to collectors that run there.
        Thread { runBlocking { sender.processReceivedPacket(PacketFrame(2, json.toByteArray())) } }.start()
        waitFor { shows(transfer.window.decorView, label(capabilities.first())) }
    }

    /** All-files access granted, which the files' and apps' choice checks. */
    private fun allFilesAccess() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, android.app.AppOpsManager.MODE_ALLOWED)
    }

    /** The count or size that [capability]'s row on the dashboard shows. */
    private fun rowOf(capability: Capability) = texts(transfer.window.decorView).let { it[it.indexOf(label(capability)) + 1] }

    /** The name that the dashboard shows for [capability]. */
    private fun label(capability: Capability) =
        androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().getString(app.common.ViewModelScopes.mapCapabilityToResId(capability))

    /** This phone's permissions for [permissions] granted, as the dashboard's choice checks them. */
    private fun grant(vararg permissions: String) =
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*permissions)

    @Test
    fun theReceiversAnswerOpensTheDashboardWithItsDataTypes() {
        startSending()
        receiverAnswers()
        val view = transfer.window.decorView
        assertTrue(texts(view).toString(), shows(view, "Call logs"))
        assertTrue(!shows(view, "SMS") && !shows(view, "Smart clone"))
    }

    /** This phone's contacts, as the contacts provider gives them: one raw contact with a name, a phone number and a Skype name. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            val rows = if (uri.pathSegments[0] == "raw_contacts") listOf(mapOf("_id" to 7L))
            else listOf(mapOf("raw_contact_id" to 7L, "_id" to 1L, "mimetype" to Phone.CONTENT_ITEM_TYPE, "data1" to "+1 555 0100", "data2" to Phone.TYPE_MOBILE),
                mapOf("raw_contact_id" to 7L, "_id" to 2L, "mimetype" to StructuredName.CONTENT_ITEM_TYPE, "data1" to "Ann Lee", "data2" to "Ann", "data3" to "Lee"),
                mapOf("raw_contact_id" to 7L, "_id" to 3L, "mimetype" to Im.CONTENT_ITEM_TYPE, "data1" to "ann.lee", "data2" to Im.TYPE_HOME, "data5" to Im.PROTOCOL_SKYPE))
            rows.forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** A type whose permission is not granted is not chosen: the capability selection's permission screen asks for it. */
    @Test
    fun aTypeWithoutItsPermissionAsksForIt() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard") // all-files access, which the permission screen reads
        startSending()
        receiverAnswers()
        val view = transfer.window.decorView
        assertTrue(tapText(view, "Contacts"))
        runCatching { waitFor { shows(view, "Permission grant all") } }.onFailure { throw AssertionError(texts(view).toString(), it) }
        assertTrue(texts(view).toString(), !shows(view, "Call logs"))
    }

    /** FILES' Select: a file type typed there is listed chosen, and Ok counts its files on the dashboard. */
    @Test
    fun theFileTypesChosenAreCounted() {
        allFilesAccess()
        val storage = app.importer.DirectoryProvider.getExternalDirectory().apply { mkdirs() }
        java.io.File(storage, "report.pdf").writeText("pdf bytes")
        java.io.File(storage, "photo.jpg").writeText("jpg bytes and more")
        startSending()
        receiverAnswers(capabilities = setOf(Capability.FILES))
        val view = transfer.window.decorView
        assertTrue(tapText(view, "Select"))
        waitFor { shows(view, "Add") }
        assertTrue(typeInto(view, 0, ".PDF"))
        idle()
        assertTrue(tapText(view, "Add"))
        waitFor { shows(view, "pdf") }
        assertTrue(tapText(view, "Ok"))
        runCatching { waitFor { shows(view, "Files") && rowOf(Capability.FILES) == "9.0 BYTES" } }.onFailure { throw AssertionError(texts(view).toString(), it) }
    }

    /**
     * APPS: this phone's applications are listed all chosen and counted; one unchosen in APPS' Select
     * leaves the count, and Ok tells the receiver the applications' transfer mode (packet 45).
     */
    @Test
    fun theApplicationsChosenAreCounted() {
        allFilesAccess()
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.notes"; versionName = "1.0"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.notes"; sourceDir = context.packageCodePath; nonLocalizedLabel = "Notes" }
        })
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Clone))
        try {
            startSending()
            receiverAnswers(capabilities = setOf(Capability.APPS))
            sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
            waitFor { sender.smartNetworkManager.isConnected }
            val view = transfer.window.decorView
            // No applications listed yet: Select chooses APPS, which lists them all chosen.
            assertTrue(tapText(view, "Select"))
            waitFor { rowOf(Capability.APPS) == "2" }
            assertTrue(tapText(view, "Select"))
            waitFor { shows(view, "Notes") }
            assertTrue(tapText(view, "Notes"))
            assertTrue(tapText(view, "Ok"))
            waitFor { shows(view, "Apps") && rowOf(Capability.APPS) == "1" }
            val mode = receiver.packets.poll(10, TimeUnit.SECONDS)!!
            assertEquals(45.toByte(), mode.type)
            assertEquals(ApkMode.APK_MODE_LIST.name, String(mode.data))
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    @Test
    fun contactsChosenAndStartedGoToTheReceiver() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        grant(android.Manifest.permission.READ_CONTACTS)
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Clone))
        try {
            startSending()
            receiverAnswers()
            // Connected to the receiver over loopback.
            sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
            waitFor { sender.smartNetworkManager.isConnected }
            // The receiver's time estimate, sent on its Accept (118): a contact takes 120 s.
            Thread { runBlocking { sender.processReceivedPacket(PacketFrame(118, "[{\"name\":\"CONTACTS\",\"count\":\"1\",\"est_time\":\"120\"}]".toByteArray())) } }.apply { start(); join() }
            val view = transfer.window.decorView
            assertTrue(shows(view, "00 m"))
            assertTrue(tapText(view, "Contacts"))
            // The chosen type's row shows its count (the capability selection's updateSelection),
            // and the dashboard the time that the receiver's estimate gives it.
            waitFor { shows(view, "1") }
            waitFor { shows(view, "02 m") }
            // The receiver's free space (its device information) against the selection.
            assertTrue(texts(view).toString(), shows(view, "Space available: 37.3 GB"))
            assertTrue(tapText(view, "Start"))

            // The start packet (6) carries the chosen capability.
            val start = receiver.packets.poll(10, TimeUnit.SECONDS)!!
            assertEquals(6.toByte(), start.type)
            val chosen = SupportHolder(Moshi.Builder().build()).fromJsonList(CapabilityInfo::class.java, String(start.data))
            assertEquals(listOf(Capability.CONTACTS), chosen.map { it.capability })

            // Start opens the sending screen (DispatchLambda kind 19) with the chosen capability and
            // the count the dashboard's capability selection made of it (one contact); its view
            // model starts the transfer (StartTransferAction): the contacts sender that
            // TransferController holds writes the count (10), the contacts (12) and the end (11).
            waitFor { shows(view, "Contacts: 1, 0") }
            val sent = List(3) { receiver.packets.poll(10, TimeUnit.SECONDS)!! }
            assertEquals(listOf<Byte>(10, 12, 11), sent.map { it.type })
            assertTrue(String(sent[1].data), String(sent[1].data).contains("+1 555 0100"))
            assertTrue(String(sent[1].data), String(sent[1].data).run { contains("\"firstName\":\"Ann\"") && contains("\"lastName\":\"Lee\"") })
            // The instant message's label names its service, not its type.
            assertTrue(String(sent[1].data), String(sent[1].data).contains("\"type\":\"Skype\""))
            // The sending screen shows the contacts sent of their total.
            waitFor { shows(view, "100%") }
            assertTrue(texts(view).toString(), shows(view, "Contacts: 1 / 1"))
            // Back asks whether to terminate the transfer; Cancel stays.
            (transfer as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            waitFor { shows(view, "Do you want to terminate transfer") }
            assertTrue(tapText(view, "Cancel"))
            waitFor { !shows(view, "Do you want to terminate transfer") }

            // The receiver's answers: the contacts are saved (8); after the sender's end request
            // (52) the transfer ends (7), and the completed screen follows.
            Thread { runBlocking { sender.processReceivedPacket(PacketFrame(8, "CONTACTS".toByteArray())) } }.start()
            waitFor { receiver.packets.isNotEmpty() }
            assertEquals(52.toByte(), receiver.packets.poll()!!.type)
            Thread { runBlocking { sender.processReceivedPacket(PacketFrame(7, ByteArray(0))) } }.start()
            waitFor { shows(view, "Start another clone") }
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    /**
     * The link dropped while sending: the sending screen shows the reconnection's dialog while the
     * sender tries to reconnect, then, that failing, the disconnection dialog, whose Ok ends the
     * transfer (the receiver told, packet 4) and goes back to the type selection.
     */
    @Test
    fun aDroppedLinkShowsTheDisconnectionDialog() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        grant(android.Manifest.permission.READ_CONTACTS)
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Clone))
        try {
            startSending()
            receiverAnswers()
            sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
            waitFor { sender.smartNetworkManager.isConnected }
            val view = transfer.window.decorView
            assertTrue(tapText(view, "Contacts"))
            waitFor { shows(view, "1") }
            assertTrue(tapText(view, "Start"))
            waitFor { shows(view, "100%") }
            // The receiver's phone goes: the link drops.
            receiver.close()
            waitFor { shows(view, "Reconnecting dont close app") || shows(view, "Reconnect with network") }
            // The reconnection gives up after about 25 seconds.
            val deadline = System.currentTimeMillis() + 60_000
            while (!shows(view, "Disconnection occurred") && System.currentTimeMillis() < deadline) idle()
            assertTrue(texts(view).toString(), shows(view, "Disconnection occurred"))
            assertTrue(tapText(view, "Ok"))
            waitFor { shows(view, "Feature phone clone title") }
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            runCatching { receiver.close() }
        }
    }

    /** A selection that the receiver's free space does not hold cannot start: Start stays disabled. */
    @Test
    fun aSelectionBeyondTheReceiversFreeSpaceCannotStart() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(Messages::class.java, CallLog.AUTHORITY)
        grant(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_CALL_LOG)
        startSending()
        receiverAnswers(freeSpace = 1)
        val view = transfer.window.decorView
        assertTrue(tapText(view, "Contacts"))
        waitFor { shows(view, "Space available: 1.0 BYTES") }
        assertTrue(tapText(view, "Call logs"))
        // One contact and one call: more than the receiver's one free byte.
        waitFor { shows(view, "2.0 BYTES") }
        assertTrue(texts(view).toString(), !tapText(view, "Start"))
    }

    /**
     * The old phone connected to the receiver over loopback, with [capabilities] started as the
     * sending screen starts them; [check] reads the packets the receiver gets.
     */
    private fun sendToReceiver(capabilities: List<Capability>, extensions: String, apkMode: ApkMode, check: (LinkedBlockingQueue<Packet>) -> Unit) {
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Clone))
        try {
            startSending()
            receiverAnswers()
            sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
            waitFor { sender.smartNetworkManager.isConnected }
            runBlocking { sender.startTransfer(CloneTransfer(capabilities.map { CapabilityInfo(it) }, extensions, emptyMap(), TransferStatus.INITIAL), apkMode) }
            check(receiver.packets)
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    /** A capability's next [count] packets; then the sender goes on to the next one, as the receiver asks. */
    private fun LinkedBlockingQueue<Packet>.next(count: Int) = List(count) { poll(10, TimeUnit.SECONDS)!! }.also { sender.startListening() }

    /** This phone's SMS, call log and calendar, as their providers give them: one row of each. */
    class Messages : ContentProvider() {
        private val rows = mapOf(
            "sms" to mapOf("_id" to "3", "address" to "+1 555 0101", "body" to "See you at 6", "read" to "1", "date" to "1700000000000", "type" to "1"),
            "calls" to mapOf("_id" to "4", "name" to "Ann Lee", "numberlabel" to null, "number" to "+1 555 0100", "date" to 1700000000000L, "duration" to 42L, "type" to 2),
            "calendars" to mapOf("_id" to 1L, "name" to "Home", "calendar_displayName" to "Home", "calendar_color" to -16776961, "account_type" to "LOCAL"),
            "events" to mapOf("_id" to "5", "title" to "Dentist", "eventLocation" to "Main St", "dtstart" to 1700000000000L, "dtend" to 1700003600000L,
                "eventTimezone" to "UTC", "description" to "", "rrule" to null, "duration" to null, "allDay" to 0),
            "attendees" to mapOf("attendeeName" to "Bob", "attendeeEmail" to "bob@example.com"),
            "reminders" to mapOf("method" to "1", "minutes" to "15"),
        )
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val row = rows.getValue(uri.lastPathSegment ?: uri.authority!!)
            return MatrixCursor(projection ?: row.keys.toTypedArray()).apply { addRow((projection ?: row.keys.toTypedArray()).map { row[it] }) }
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun smsCallLogAndCalendarGoToTheReceiver() {
        listOf(Telephony.Sms.CONTENT_URI.authority, CallLog.AUTHORITY, CalendarContract.AUTHORITY).forEach { Robolectric.setupContentProvider(Messages::class.java, it) }
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val json = SupportHolder(Moshi.Builder().build())
        // Each capability: its count, its batch and its end.
        sendToReceiver(listOf(Capability.SMS, Capability.CALL_LOGS, Capability.CALENDERS), "[]", ApkMode.APK_MODE_LIST) { packets ->
            val sms = packets.next(3)
            assertEquals(listOf<Byte>(54, 56, 55), sms.map { it.type })
            assertEquals("See you at 6", json.fromJsonList(SMSModel::class.java, String(sms[1].data)).single().body)
            val calls = packets.next(3)
            assertEquals(listOf<Byte>(64, 68, 65), calls.map { it.type })
            assertEquals(42L, json.fromJsonList(CallLogModel::class.java, String(calls[1].data)).single().durationMillis)
            val events = packets.next(3)
            assertEquals(listOf<Byte>(28, 30, 29), events.map { it.type })
            val event = json.fromJsonList(EventModel::class.java, String(events[1].data)).single()
            assertEquals(listOf("Dentist", "Home", "bob@example.com", "15"), listOf(event.name, event.calendarName, event.arrGuestsAttendees.single()["AT_EMAIL"], event.arrReminders.single()["RM_MINUTES"]))
        }
    }

    /** This phone's media, as MediaStore lists them: one picture, one video and one audio file, each a real file. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val file = java.io.File(context!!.filesDir, uri.pathSegments[1] + ".bin").apply { writeText("bytes of " + uri.pathSegments[1]) }
            return MatrixCursor(projection).apply { addRow(listOf(file.name, file.path, file.length())) }
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun picturesVideosAndAudiosGoToTheReceiver() {
        Robolectric.setupContentProvider(Media::class.java, android.provider.MediaStore.AUTHORITY)
        // Each capability: its total size, the file's details, its bytes, the file's end and the capability's end.
        sendToReceiver(listOf(Capability.PICTURES, Capability.VIDEOS, Capability.AUDIOS), "[]", ApkMode.APK_MODE_LIST) { packets ->
            for ((types, name) in listOf(listOf<Byte>(13, 15, 17, 16, 14) to "images", listOf<Byte>(18, 20, 22, 21, 19) to "video", listOf<Byte>(23, 25, 27, 26, 24) to "audio")) {
                val sent = packets.next(5)
                assertEquals(types, sent.map { it.type })
                assertEquals("bytes of $name", String(sent[2].data))
            }
        }
    }

    @Test
    fun theChosenAppsApkGoesToTheReceiver() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<com.brabedor.datatransferapp.filesharing.App>()
        val apk = java.io.File(context.filesDir, "notes.apk").apply { writeText("apk bytes") }
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.notes"; versionName = "1.0"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.notes"; sourceDir = apk.path; nonLocalizedLabel = "Notes" }
        })
        // The apps chosen for the transfer, as the APK selection keeps them (StartTransferCoroutine).
        ((context.generatedComponent() as app.di.AppComponent).transferPreferencesProvider.get() as app.share.TransferModeStorage)
            .storage.saveWithToken("APPLICATIONS_KEY", listOf("com.example.notes"), app.types.ListTypeToken(String::class.java))
        // The apps' size, the app, its APK's path, start, bytes and end, the app's end and the apps' count.
        sendToReceiver(listOf(Capability.APPS), "[]", ApkMode.APK_MODE_SIZE) { packets ->
            val sent = packets.next(8)
            assertEquals(listOf<Byte>(39, 42, 111, 44, 41, 44, 43, 40), sent.map { it.type })
            assertTrue(String(sent[1].data), String(sent[1].data).contains("com.example.notes"))
            assertEquals("apk bytes", String(sent[4].data))
        }
    }

    @Test
    fun theChosenFileTypesGoToTheReceiver() {
        val storage = app.importer.DirectoryProvider.getExternalDirectory().apply { mkdirs() }
        java.io.File(storage, "report.pdf").writeText("pdf bytes")
        java.io.File(storage, "photo.jpg").writeText("jpg bytes")
        // The files' size (34), then each file's details (36), bytes (38) and end (37), up to the files' end (35).
        sendToReceiver(listOf(Capability.FILES), "[\"pdf\"]", ApkMode.APK_MODE_LIST) { packets ->
            val sent = ArrayList<Packet>()
            do sent.add(packets.poll(10, TimeUnit.SECONDS)!!) while (sent.last().type != 35.toByte())
            assertEquals(34.toByte(), sent.first().type)
            assertEquals(listOf("pdf bytes"), sent.filter { it.type == 38.toByte() }.map { String(it.data) })
        }
    }

    @Test
    fun theMemosGoToTheReceiver() {
        val memos = java.io.File(app.importer.DirectoryProvider.getExternalDirectory(), "Samsung Memo").apply { mkdirs() }
        java.io.File(memos, "shopping.memo").writeText("milk, eggs")
        // The memos' size (79), then each entry's path (81), bytes (83) and end (82), up to the memos' end (80).
        sendToReceiver(listOf(Capability.MEMOS), "[]", ApkMode.APK_MODE_LIST) { packets ->
            val sent = ArrayList<Packet>()
            do sent.add(packets.poll(10, TimeUnit.SECONDS)!!) while (sent.last().type != 80.toByte())
            assertEquals(79.toByte(), sent.first().type)
            assertTrue(sent.any { it.type == 81.toByte() && String(it.data).endsWith("Samsung Memo/shopping.memo") })
            assertEquals(listOf("milk, eggs"), sent.filter { it.type == 83.toByte() }.map { String(it.data) })
        }
    }

    @Test
    fun theWhatsAppFilesGoToTheReceiver() {
        val media = java.io.File(app.importer.DirectoryProvider.getExternalDirectory(), "WhatsApp/Media/WhatsApp Images").apply { mkdirs() }
        java.io.File(media, "IMG-1.jpg").writeText("jpg bytes")
        // The files' size (69), then each file's path (71), bytes (73) and end (72), up to the files' end (70).
        sendToReceiver(listOf(Capability.WHATSAPP), "[]", ApkMode.APK_MODE_LIST) { packets ->
            val sent = ArrayList<Packet>()
            do sent.add(packets.poll(10, TimeUnit.SECONDS)!!) while (sent.last().type != 70.toByte())
            assertEquals(listOf<Byte>(69, 71, 73, 72, 70), sent.map { it.type })
            assertEquals(listOf("9", "jpg bytes"), listOf(String(sent[0].data), String(sent[2].data)))
            assertTrue(String(sent[1].data).endsWith("WhatsApp Images/IMG-1.jpg"))
        }
    }

    @Test
    fun theBookmarksGoToTheReceiver() {
        val application = androidx.test.core.app.ApplicationProvider.getApplicationContext<com.brabedor.datatransferapp.filesharing.App>()
        val bookmarks = (application.generatedComponent() as app.di.AppComponent).bookmarkRepositoryImplProvider.get() as app.bookmarks.BookmarkRepositoryImpl
        runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            val category = bookmarks.addCategory(model.Category("", "Work", false, false, app.bookmarks2.CategoryType.CUSTOM, 1L, 1L))
            bookmarks.saveBookmarks(arrayListOf(com.zalrozo.bookmarks.engine.model.BookmarkItem("", "Docs", "https://example.org/docs", 1L, 1L, false, category.id)))
        }
        val json = SupportHolder(Moshi.Builder().build())
        // The bookmarks' count (46), their categories with their links (50), the bookmarks' end (47).
        sendToReceiver(listOf(Capability.BOOKMARKS), "[]", ApkMode.APK_MODE_LIST) { packets ->
            val sent = ArrayList<Packet>()
            do sent.add(packets.poll(10, TimeUnit.SECONDS)!!) while (sent.last().type != 47.toByte())
            assertEquals(46.toByte(), sent.first().type)
            val work = sent.filter { it.type == 50.toByte() }.flatMap { json.fromJsonList(com.zalrozo.migration.internal.models.CategoryModel::class.java, String(it.data)) }.single { it.name == "Work" }
            assertEquals(listOf("https://example.org/docs"), work.bookmarksList.map { it.link })
        }
    }
}
