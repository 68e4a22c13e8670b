package converters

import com.zalrozo.permission.api.model.PermissionType
import navtypes.PermissionArgTypes

/** Writes an array of permission types as it stands in a route. */
object NavTypeConverter {
    fun serialize(value: Array<PermissionType>?): String = PermissionArgTypes.permissionTypeArrayNavType.serializeValue(value)
}
