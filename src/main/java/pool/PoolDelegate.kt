package pool

import scheduling.TaskScheduler
import java.util.concurrent.TimeUnit

/** A pool whose idle entries the scheduler evicts, with keep-alive times in [timeUnit]. */
class PoolDelegate(val scheduler: TaskScheduler, val timeUnit: TimeUnit)
