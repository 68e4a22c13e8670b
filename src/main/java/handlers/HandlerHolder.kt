package handlers

import android.os.Handler

/**
 * Holds the Handler that tasks are posted to.
 */
class HandlerHolder(@JvmField val handler: Handler)
