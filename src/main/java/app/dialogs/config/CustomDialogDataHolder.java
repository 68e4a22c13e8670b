package app.dialogs.config;

import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData;

import tw.a_2;

public abstract class CustomDialogDataHolder {
    /**
     * Built once at class load and shared by every caller.
     */
    public static final CustomDialogDataNavType customDialogDataType;
    static {
        customDialogDataType = new CustomDialogDataNavType(
                new a_2(CustomDialogData.class)
        );
    }
}
