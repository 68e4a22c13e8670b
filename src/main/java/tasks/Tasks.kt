package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Starts [block] in this scope. */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** Runs [block], blocking the calling thread until it finishes. */
fun <T> runTaskBlocking(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
