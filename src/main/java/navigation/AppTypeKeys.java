package navigation;

import com.zalrozo.beam.resources.model.AppType;

import app.core.contract.NavLambda;

import codecs.AppTypeCodec;

import converters.NavTypeConverter;

public abstract class AppTypeKeys {
    /**
     * AppType has two forms: a codec built from the enum class and a converter that uses
     * NavLambda.appTypeMapper.
     */
    public static final AppTypeCodec appTypeNavType = new AppTypeCodec(AppType.class);
    public static final NavTypeConverter appTypeParamType = new NavTypeConverter(NavLambda.appTypeMapper);
}
