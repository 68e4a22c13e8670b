package helpers

import timers.ProgressTimerListener
import timers.TimerListener
import java.util.Timer
import kotlin.concurrent.schedule

/** Tells [listener] once, [delayMillis] after each [start], on the timer's own thread, unless cancelled. */
class CountdownTimer(private val timerId: Int, private val delayMillis: Long, private val listener: TimerListener) {
    /** The receiving screen's hotspot check: [listener] hears each run-out. */
    constructor(delayMillis: Int, listener: ads.AdListener) : this(0, delayMillis.toLong(), object : TimerListener {
        override fun onTimerTick(timerId: Int) = listener.onHotspotStateChanged(timerId)
    })

    private var timer: Timer? = null

    @Synchronized fun start() {
        timer?.cancel()
        timer = Timer(true).also { it.schedule(delayMillis) { listener.onTimerTick(timerId) } }
    }

    @Synchronized fun cancel() {
        timer?.cancel()
        timer = null
    }
}

/** A transfer's clock: from [start] on, tells [listener] the elapsed time every second until [stop]. */
class TransferTimer(private val listener: ProgressTimerListener) {
    private var timer: Timer? = null

    @Synchronized fun start() {
        if (timer != null) return
        val started = System.currentTimeMillis()
        var tick = 0
        timer = Timer(true).also {
            it.schedule(1000L, 1000L) { listener.onProgress(System.currentTimeMillis() - started, ++tick) }
        }
    }

    @Synchronized fun stop() {
        timer?.cancel()
        timer = null
    }
}
