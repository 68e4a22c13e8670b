/*
 * Holds one immutable Compose screen state: progress and connection flags, capabilities with size,
 * time and free-space texts, apps with selection flags, the APK transfer mode and two extension
 * lists.
 */
package transfer2

import androidx.compose.ui.graphics.Color
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import transfermode.ApkTransferMode

/**
 * In applications, each AppDetails is paired with its own Boolean flag.
 */
data class UiState(
    val showProgress: Boolean,
    val disconnected: Boolean,
    val capabilities: List<Capability>,
    val spaceAvailableText: String,
    val totalEstimationTime: String,
    val totalCapabilitySize: String,
    val totalSelectedSizeColor: Color,
    val isSendTransferButtonEnabled: Boolean,
    val spaceAvailableTextTrailingIcon: Int?,
    val dialogConfiguration: DialogConfiguration?,
    val applications: List<Pair<AppDetails,Boolean>>,
    val apkTransferMode: ApkTransferMode,
    val allApplicationsSelected: Boolean,
    val applicationTransferModeSelectionEnabled: Boolean,
    val extensions: List<String>,
    val tempExtensions: List<String>,
)
