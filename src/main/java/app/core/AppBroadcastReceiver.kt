/*
 * Routes broadcasts to one of several handlers chosen by kind, with target holding the object each
 * branch casts and calls. Kind 0 notifies a ReceiverCallback, and kind 1 forwards the intent to an
 * IntentDispatcher. Kind 2 turns ACTION_BATTERY_CHANGED into battery figures on a
 * DeviceStateMonitor. Any other kind, such as the 3 set by the MessagingConnection constructor,
 * waits for connectivity. Each battery reading is published to the monitor's brightnessFlow and
 * added to a short rolling window, whose average current drives time estimates written back to the
 * monitor and the flow. The connectivity branch acts only after registerConnectivityReceiver has
 * registered this receiver, and it unregisters the receiver after its first connected broadcast.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import app.device.monitor.DeviceStateMonitor
import callbacks.ReceiverCallback
import com.google.firebase.messaging.FirebaseMessaging
import intents.IntentDispatcher
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.round
import messaging.MessagingConnection
import util.formatDuration
import util.formatMinutes
import util.getBatteryCapacity

/**
 * onReceive casts target according to kind, so the two must be paired to match or the cast throws
 * ClassCastException.
 */
class AppBroadcastReceiver(var target:Any?, val kind:Int):BroadcastReceiver() {

    /**
     * Pairs a MessagingConnection with kind 3, which onReceive handles in its else branch.
     */
    constructor(messaging: MessagingConnection):this (messaging,3)

    fun registerConnectivityReceiver() {
        // Logs only when debug logging is enabled for the FirebaseMessaging tag.
        if (Log.isLoggable("FirebaseMessaging", 3) || Build.VERSION.SDK_INT == 23 && Log.isLoggable(
                "FirebaseMessaging",
                3
            )
        ) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        // Registers on the connection's own context, which is also where the else branch of
        // onReceive unregisters this receiver.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (target as MessagingConnection).context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when(kind){

            // receiver callback
            0->{
                (target as ReceiverCallback).onBroadcast()
            }

            1->{
                val nfcEvent=intent
                val dispatcher=target as IntentDispatcher
                dispatcher.dispatch(nfcEvent)
            }
            // battery manager
            2->{
                if (intent.action == Intent.ACTION_BATTERY_CHANGED) {


                    // A missing voltage extra is stored as 0.
                    val voltageValue:Int=intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)

                    val level: Int=intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale: Int=intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                    // level over scale as a percentage, e.g. level 45 and scale 100 give 45.0.
                    val batteryPct:Float=(level / scale.toFloat()) * 100

                    // The extra is in tenths of a degree, so 253 becomes 25.3.
                    val temperature:Float=intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0)/10.toFloat()

                    // True only for CHARGING; isChargingSt below also counts FULL and is used only
                    // to orient the sign of the current.
                    val isCharging=intent.getIntExtra(BatteryManager.EXTRA_STATUS,-1) == BatteryManager.BATTERY_STATUS_CHARGING

                    val batteryCapacityValue=context.getBatteryCapacity()

                    // Share of full capacity currently held, e.g. 45% of 4000 gives 1800.
                    val batteryCurrentCapacityValue=(batteryPct * context.getBatteryCapacity() / 100f).toInt()
                    // 100 is converted to Double first, so the division is floating point and
                    // yields 0.8; a capacity of 4000 gives a target of 3200.0, truncated on the
                    // next line.
                    val batteryTargetCapacity=80/100.toDouble() * batteryCapacityValue
                    val batteryTargetCapacityValue=batteryTargetCapacity.toInt()

                    val monitor=target as DeviceStateMonitor

                    val batteryManager = monitor.batteryManager.value  as BatteryManager

                    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    val isChargingSt = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

                    // A reading of 0 is treated as unavailable and triggers the file fallback
                    // below.
                    val currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    val current: Int? =
                        if (currentNow != 0) {
                            // readings of four or more digits are scaled down by 1000
                            if ((log10(abs(currentNow.toDouble()).toDouble())) >= 3)
                                currentNow / 1000
                            else
                                currentNow
                        } else {
                            // The file value is always divided by 1000; text that does not parse
                            // gives null, and a missing file is logged and also gives null.
                            val currentFile = File("/sys/class/power_supply/battery/current_now")
                            try {
                                currentFile.readText().trim().toIntOrNull()?.div(1000)
                            } catch (e: FileNotFoundException) {
                                Log.e("batteryInfo", "battery/current_now FileNotFoundException: $e")
                                null
                            }
                        }

                    // Normalises the sign so charging current is positive and discharge is
                    // negative, e.g. 450 while discharging becomes -450; -1 marks a missing
                    // reading.
                    val actualDischargeRate =
                        if (current != null) {
                            if (isChargingSt && current < 0 || !isChargingSt && current > 0) -current
                            else current
                        } else {
                            -1
                        }

                    val batteriFlow=monitor.brightnessFlow
                    // Retries until compareAndSet succeeds, so a concurrent update made between
                    // reading the value and writing the copy is not lost.
                    while (true) {
                        val oldValue = batteriFlow.value
                        if (batteriFlow.compareAndSet(oldValue, oldValue.copy(chargingRate = actualDischargeRate,batteryCurrentCapacity = batteryCurrentCapacityValue,
                            batteryTargetCapacity = batteryTargetCapacityValue,batteryMaxCapacity = batteryCapacityValue,percentage = batteryPct,
                        batteryTemperature = temperature, isCharging = isCharging, batteryVoltage = voltageValue))) break
                    }



                    // With no reading, the rolling window and estimates are left untouched; only
                    // the flow above was updated.
                    if(actualDischargeRate!=-1){

                        // reset only when new mode comes up
                        if (monitor.isCharging!=isCharging){
                            // Dropping old readings keeps the previous mode out of the new
                            // average; after the increment below, refreshCount reaches 10 on the
                            // ninth reading after a switch.
                            monitor.listeners.clear()
                            monitor.refreshCount = 1
                        }

                        monitor.isCharging = isCharging

                        monitor.listeners.add(actualDischargeRate!!)

                        // Once the window reaches 10 the oldest entry is dropped, so it holds at
                        // most 9 readings between events.
                        if (monitor.listeners!!.size == 10) monitor.listeners!!.removeAt(0)

                        monitor.refreshCount++

                        if (monitor.refreshCount < 10) {
                            // Placeholders are shown until enough readings have built up for an
                            // average.
                            monitor.batteryStatus = "- -"
                            monitor.networkStatus = "- -"
                            monitor.bluetoothStatus = "- -"
                        } else {
                            val listSize =  monitor.listeners.size

                            // Mean of the window, e.g. readings 500, 600 and 700 give 600.0.
                            val ampAvg =
                                if (listSize != 0) monitor.listeners.sum().toDouble() / listSize
                                else
                                    0.0

                            if (isCharging) {
                                monitor.batteryStatus = "- -"
                                monitor.networkStatus = "- -"
                                monitor.bluetoothStatus = "- -"

                                // Minutes to the target, e.g. target 3200, current 2000 and
                                // average 600 give 1200 / 600 * 60 = 120.
                                val timeInMinutes =
                                    round((batteryTargetCapacity - batteryCurrentCapacityValue) / round(ampAvg) * 60f)
                                // At 80% or more the target is already reached, so the estimate is
                                // 0.
                                monitor.batteryLevel = if (batteryPct >= 80) 0.0 else timeInMinutes
                            } else {
                                val batteryCurrentCapacity = batteryCurrentCapacityValue.toDouble()

                                // Current capacity over the absolute average current, scaled by
                                // 60, 80 and 100 for the three fields; 2000 over 500 gives 240 for
                                // the first.
                                monitor.batteryStatus = round(batteryCurrentCapacity / abs(ampAvg) * 60f).formatMinutes()
                                monitor.networkStatus = (batteryCurrentCapacity / abs(ampAvg) * 80f).formatDuration()
                                monitor.bluetoothStatus = (batteryCurrentCapacity / abs(ampAvg) * 100f).formatDuration()
                            }

                            // The truncated average current is stored as text and published as
                            // totalChargingTime.
                            monitor.powerSaveStatus = ampAvg.toInt().toString()
                            // While discharging, batteryLevel keeps whatever the last charging
                            // reading set.
                            val ts = monitor.batteryLevel.formatMinutes()
                            val brFlow=monitor.brightnessFlow
                            while (true) {
                                val oldItem = brFlow.value
                                if (brFlow.compareAndSet(oldItem, oldItem.copy(totalChargingTime=monitor.powerSaveStatus,targetCapacityChargingTime=ts,
                                    batteryLifeWake=monitor.batteryStatus, batteryLifeIdle=monitor.networkStatus,
                                    batteryLifeSleep=monitor.bluetoothStatus))) break
                            }

                        }


                    }

                }
            }else->{
            // Acts only once the connection reports connected; earlier broadcasts are ignored and
            // the receiver stays registered.
            if (target != null && (target as MessagingConnection).isConnected()) {
                if (Log.isLoggable("FirebaseMessaging", 3) || Build.VERSION.SDK_INT == 23 && Log
                        .isLoggable("FirebaseMessaging", 3)
                ) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                }

                FirebaseMessaging.b(target as MessagingConnection, 0L)
                (target as MessagingConnection).context.unregisterReceiver(this)
                // Clearing target makes the null check above skip any broadcast delivered after
                // unregistering.
                target = null
            }}
        }



    }

}
