package app.mapper

import app.transfer.entity.ApplicationEntity
import com.zalrozo.migration.internal.models.ApplicationModel

/** Maps the received applications' records (the migration database's rows) to the models the installer takes. */
class ApplicationEntityMapper {
    fun map(entity: ApplicationEntity): ApplicationModel =
        ApplicationModel(entity.name, entity.packageName, entity.version, entity.versionCode, entity.apkPath)
}
