package app.transfer6

import app.helpers.CoroutineHelper

/**
 * 携带能力集合的事件。
 */
internal class CapabilitySet(val capabilities: Set<*>) : CoroutineHelper()
