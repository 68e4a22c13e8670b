package adinit

import kotlinx.coroutines.runBlocking
import z8.CoroutineLaunch

/**
 * kotlinx.coroutines' runBlocking in the compiled form ObserveConsentLambda calls: runs the
 * suspending log write to its end on the calling thread.
 */
internal fun CoroutineLaunch.I(block: LogObservationLambda) {
    runBlocking { block() }
}
