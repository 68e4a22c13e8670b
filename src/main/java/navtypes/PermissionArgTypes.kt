package navtypes

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.array.DestinationsEnumArrayNavType
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType

/** The permission screen's argument types: an array of permission types and the app type. */
object PermissionArgTypes {
    val permissionTypeArrayNavType = DestinationsEnumArrayNavType { names -> Array(names.size) { PermissionType.valueOf(names[it]) } }

    val appTypeNavType = DestinationsEnumNavType(AppType::class.java)
}
