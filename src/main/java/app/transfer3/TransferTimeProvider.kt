/*
 * Base time provider subclass that only forwards its date-time provider.
 */
package app.transfer3

import time.DateTimeProvider
import timing.BaseTimeProvider

class TransferTimeProvider(timeProvider: DateTimeProvider) : BaseTimeProvider(timeProvider)
