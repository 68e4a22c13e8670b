package sorting

import com.zalrozo.permission.api.model.PermissionType

/**
 * Orders the permissions a screen asks for so that the one still missing comes first, chosen by
 * [kind]: 4 for the location settings, 5 for location, 6 for the system settings. The others keep
 * their order (the sort is stable).
 */
class PermissionComparator(private val kind: Int) : Comparator<PermissionType> {

    private val first: PermissionType? = when (kind) {
        4 -> PermissionType.LOCATION_SETTINGS
        5 -> PermissionType.LOCATION
        6 -> PermissionType.SETTINGS
        else -> null
    }

    override fun compare(a: PermissionType, b: PermissionType): Int =
        (a != first).compareTo(b != first)
}
