/*
 * Polls internal storage and battery readings and publishes them as NotificationPanelInfo through
 * a MutableStateFlow. Calling awaitAndStart cancels any earlier polling job, waits for it to
 * finish, and then starts new work on the IO dispatcher. One child coroutine rebuilds the storage,
 * battery and temperature fields every five seconds, and a second child clears junkSize once.
 */
package app.devicestats

import android.content.Context
import android.content.IntentFilter
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import androidx.compose.ui.platform.b1_2
import app.transfer.NotificationPanelInfo
import app.transfer.StorageInfo
import com.brabedor.datatransferapp.filesharing.R
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Readers observe state, and awaitAndStart must run before it holds anything other than the
 * placeholder values.
 */
class DeviceStatsProvider(private val context: Context, private val commonInfoProvider: b1_2): StatsSource{

    /**
     * Parent of both polling children, so cancelling it stops both; within this class it is
     * cancelled only at the start of awaitAndStart.
     */
    private var job: Job? = null

    /**
     * Shows "--" strings and zero sizes until the first polling pass completes.
     */
    override val state = MutableStateFlow(NotificationPanelInfo(
        freeStorageSpace = "--",
        batteryPercentage = "--",
        batteryTemperature = "--",
        junkSize = 0,
        phoneTemperature = 0f,
        storageInfo = StorageInfo(
            freeStorageSpace = 0,
            usedStorageSpace = 0,
            totalStorageSpace = 0,
            usedStoragePercentage = 0f
        )

    ))

    /**
     * Sets junkSize to 0 and leaves every other field as it is.
     */
    suspend fun refreshState() {
        state.update {
            it.copy(junkSize = 0L)
        }
    }

    suspend override fun awaitAndStart() {
        // Waiting for the old job to finish keeps two polling loops from writing to state at the
        // same time.
        job?.cancelAndJoin()
        job = CoroutineScope(Dispatchers.IO).launch {
            launch {
                while (true) {
                    state.update {
                        val statFs = StatFs(Environment.getDataDirectory().absolutePath)
                        val totalBytes = statFs.totalBytes
                        val availableBytes = statFs.availableBytes
                        val usedBytes = abs(totalBytes - availableBytes)
                        // For example, 64 GB total and 16 GB available give 48 GB used and a used
                        // percentage of 75. A total of zero would give NaN.
                        val internalStorage = StorageInfo(
                            freeStorageSpace = availableBytes,
                            usedStorageSpace = usedBytes,
                            totalStorageSpace = totalBytes,
                            usedStoragePercentage = usedBytes.toFloat() / totalBytes * 100
                        )
                        val freeSpace = Formatter.formatShortFileSize(context, availableBytes)

                        // Registering a null receiver returns the last sticky battery intent
                        // without subscribing. The !! throws if no intent is returned, and a
                        // missing level is reported as "0".
                        val batteryLevel = commonInfoProvider.a
                            .registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))!!
                            .getIntExtra("level", 0)
                            .toString()

                        // The battery temperature is reported in tenths of a degree
                        val roundedTemperature = (commonInfoProvider.a
                            .registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))!!
                            .getIntExtra("temperature", 0) / 10f).roundToInt()

                        val providerContext = commonInfoProvider.a
                        // Fahrenheit is shown for the US, Liberia and Myanmar
                        val isFahrenheit = run {
                            when (Locale.getDefault().country) {
                                "US", "LR", "MM" -> true
                                else -> false
                            }
                        }
                        val tempUnit = when(isFahrenheit){
                            false -> providerContext.getString(R.string.temperature_symbol)
                            else -> providerContext.getString(R.string.temperature_symbol_f)
                        }

                        val temperatureValue = commonInfoProvider.a
                            .registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))!!
                            .getIntExtra("temperature", 0) / 10f

                        // For example, a raw temperature of 305 gives 30.5, which shows as "31"
                        // plus the Celsius symbol, or as 86.9 rounded to "87" plus the Fahrenheit
                        // symbol.
                        it.copy(
                            freeStorageSpace = freeSpace,
                            batteryPercentage = batteryLevel,
                            batteryTemperature = "${if (isFahrenheit) (temperatureValue * 9 / 5 + 32).roundToInt() else roundedTemperature}$tempUnit",
                            phoneTemperature = temperatureValue,
                            storageInfo = internalStorage
                        )
                    }
                    // This delay keeps the polling interval at five seconds.
                    delay(5000L)
                }
            }
            // This child runs refreshState once and then waits two minutes before completing.
            launch {
                refreshState()
                delay(120000L)
            }

        }
    }
}
