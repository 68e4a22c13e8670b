package app.estimate

import api.ActivationService
import app.format.units.Capability
import app.json.SupportHolder
import app.result.Start
import app.result.SuccessResult
import backend.BackendServer
import backup.BackupAndRestore
import com.squareup.moshi.Moshi
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.brabedor.datatransferapp.filesharing.App

/**
 * The transfer time estimate: the capabilities go to the backend (transfer_estimation.php) as JSON,
 * and its answer comes back after Start.
 */
@RunWith(RobolectricTestRunner::class)
class TimeEstimationTest {
    @Test
    fun theEstimateAsksTheBackendForTheChosenCapabilities() {
        BackendServer.start()
        // The backend's calls as the app makes them: its Retrofit client (ServiceFactory id 34), built after the stand-in started.
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val service = (component.retrofitProvider.get() as Retrofit).create(ActivationService::class.java)
        val client = BackupAndRestore(service, SupportHolder((component.moshiBuilderProvider.get() as Moshi.Builder).build()))

        val results = runBlocking { client.fetchEstimation(TimeEstimationData("Android", "Android", setOf(Capability.CONTACTS, Capability.SMS))).toList() }

        assertEquals(Start, results.first())
        val answer = (results[1] as SuccessResult).value as TimeEstimationResponse
        assertEquals(listOf(Capability.CONTACTS.key, Capability.SMS.key), answer.detail.map { it.name })
    }
}
