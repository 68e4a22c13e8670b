/*
 * Data class carrying the selected capability list, extending CoroutineHelper.
 */
package app.transfer6

import action.CoroutineHelper
import com.zalrozo.migration.internal.data.model.CapabilityInfo

data class SendStartTransferPacketToReceiver(val selectedCapabilities: List<CapabilityInfo>): CoroutineHelper()
