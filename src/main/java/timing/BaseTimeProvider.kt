package timing

import time.DateTimeProvider

/** Base of the providers that read the current time of a transfer from [timeProvider]. */
open class BaseTimeProvider(val timeProvider: DateTimeProvider)
