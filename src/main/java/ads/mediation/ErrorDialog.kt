/*
 * Dialog action carrying the configuration for an error dialog.
 */
package ads.mediation

import com.zalrozo.common.ui.dialog.model.DialogConfiguration

data class ErrorDialog(val dialogConfiguration: DialogConfiguration) : DialogAction
