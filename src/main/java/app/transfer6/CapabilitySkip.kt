package app.transfer6

import app.format.units.Capability
import app.helpers.CoroutineHelper

/**
 * 跳过某项能力的事件。
 */
internal data class CapabilitySkip(val capability: Capability) : CoroutineHelper()
