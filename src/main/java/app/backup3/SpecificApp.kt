/*
 * Wraps one ApplicationModel as a SyncCommand.
 */
package app.backup3

import com.zalrozo.migration.internal.models.ApplicationModel

data class SpecificApp(val applicationModel: ApplicationModel) : SyncCommand
