package app.dialogs.config;

import com.zalrozo.beam.resources.model.AppType;

import app.dialog.ConnectionStatus;
import app.sender.ui.SenderScreenLambda;

import uw.b_2;

import vw.a_2;

public abstract class AppTypeHolder {
    /**
     * All three are created at class load. featureTypeType is built from ConnectionStatus.
     */
    public static final b_2 appTypeType = new b_2(AppType.class);
    public static final a_2 appTypeArgument = new a_2(SenderScreenLambda.argumentBuilder);
    public static final b_2 featureTypeType = new b_2(ConnectionStatus.class);

}
