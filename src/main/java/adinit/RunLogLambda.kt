package adinit

import kotlinx.coroutines.runBlocking
import z8.a_2

/**
 * kotlinx.coroutines' runBlocking in the compiled form ObserveConsentLambda calls: runs the
 * suspending log write to its end on the calling thread.
 */
internal fun a_2.I(block: LogObservationLambda) {
    runBlocking { block() }
}
