package timers

/** Hears a one-shot timer of the older version's screens run out ([timerId] names the timer). */
interface TimerListener {
    fun onTimerTick(timerId: Int)
}

/** Hears a running transfer's clock tick: the time since it started and the tick's number. */
interface ProgressTimerListener {
    fun onProgress(elapsedMillis: Long, tick: Int)
}
