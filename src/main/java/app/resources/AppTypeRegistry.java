package app.resources;

import com.zalrozo.beam.resources.model.AppType;

import app.codec.AppTypeCodec;
import app.navigation.NavTypeConverter;
import app.ui.compose2.StateTransform;

/**
 * Holds only static instances, which are created once when the class is initialized.
 */
public abstract class AppTypeRegistry {
    public static final AppTypeCodec appTypeAdapter = new AppTypeCodec(AppType.class);
    public static final NavTypeConverter resourceProvider = new NavTypeConverter(StateTransform.permissionTypesArray);
}
