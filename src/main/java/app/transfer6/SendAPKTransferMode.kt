/*
 * Data class carrying an ApkMode value, extending CoroutineHelper.
 */
package app.transfer6

import action.CoroutineHelper
import app.format.units.ApkMode

data class SendAPKTransferMode(val mode: ApkMode): CoroutineHelper()
