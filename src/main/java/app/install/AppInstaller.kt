package app.install

import android.content.Context
import applications.ui.ApplicationStatus
import com.zalrozo.migration.internal.models.ApplicationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Installs a received application (InstallStateChecker): its statuses as the install goes. */
class AppInstaller {
    fun install(context: Context, application: ApplicationModel): Flow<ApplicationStatus> =
        flow { InstallStateChecker(context, application).check(this) }
}
