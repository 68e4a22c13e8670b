/*
 * Keeps three navigation argument types as static singletons: enum nav types for AppType and
 * ConnectionStatus, and an enum-array nav type for permissions.
 */
package app.dialogs.config;

import com.zalrozo.beam.resources.model.AppType;

import app.dialog.ConnectionStatus;
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType;

import com.ramcosta.composedestinations.navargs.primitives.array.DestinationsEnumArrayNavType;

public abstract class AppTypeHolder {
    public static final DestinationsEnumNavType<AppType> appTypeType = new DestinationsEnumNavType<>(AppType.class);
    /**
     * Unlike the other two, this one is fetched from PermissionArgTypes.INSTANCE rather than
     * constructed here, and it is typed with a wildcard.
     */
    public static final DestinationsEnumArrayNavType<?> appTypeArgument = navtypes.PermissionArgTypes.INSTANCE.getPermissionTypeArrayNavType();
    public static final DestinationsEnumNavType<ConnectionStatus> featureTypeType = new DestinationsEnumNavType<>(ConnectionStatus.class);

}
