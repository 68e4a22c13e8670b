/*
 * Exposes two shared navigation argument types, one for a single AppType and one for an array of
 * PermissionType, both fetched once from PermissionArgTypes when the class initializes.
 */
package app.resources;

import com.zalrozo.beam.resources.model.AppType;
import com.zalrozo.permission.api.model.PermissionType;

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType;
import com.ramcosta.composedestinations.navargs.primitives.array.DestinationsEnumArrayNavType;

public abstract class AppTypeRegistry {
    public static final DestinationsEnumNavType<AppType> appTypeAdapter = navtypes.PermissionArgTypes.INSTANCE.getAppTypeNavType();
    public static final DestinationsEnumArrayNavType<PermissionType> resourceProvider = navtypes.PermissionArgTypes.INSTANCE.getPermissionTypeArrayNavType();
}
