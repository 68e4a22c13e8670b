/*
 * A command that carries the capabilities chosen for a remote transfer; the dispatcher sends them
 * together with an "android" tag.
 */
package app.transfer6

import app.commands.CoroutineHelper
import com.zalrozo.migration.internal.data.model.CapabilityInfo

data class SendStartTransferPacketToRemote(val selectedCapabilities: List<CapabilityInfo>) :
    CoroutineHelper()
