/*
 * Exposes two navigation argument types taken from PermissionArgTypes.INSTANCE, an enum type for
 * AppType and an array type for PermissionType, each under two names.
 */
package navigation;

import com.zalrozo.beam.resources.model.AppType;

import com.zalrozo.permission.api.model.PermissionType;

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType;

import com.ramcosta.composedestinations.navargs.primitives.array.DestinationsEnumArrayNavType;

public abstract class AppTypeKeys {
    public static final DestinationsEnumNavType<AppType> appTypeNavType = navtypes.PermissionArgTypes.INSTANCE.getAppTypeNavType();
    /**
     * appTypeParamType holds the PermissionType array type, not an AppType type.
     */
    public static final DestinationsEnumArrayNavType<PermissionType> appTypeParamType = navtypes.PermissionArgTypes.INSTANCE.getPermissionTypeArrayNavType();
    // The same two types under the names that the capability selection destination reads them by.
    public static final DestinationsEnumArrayNavType<PermissionType> permissionTypeArrayType = appTypeParamType;
    /**
     * These aliases read fields declared above them; static initialisation runs in textual order,
     * so moving them earlier would leave them null.
     */
    public static final DestinationsEnumNavType<AppType> appTypeType = appTypeNavType;
}
