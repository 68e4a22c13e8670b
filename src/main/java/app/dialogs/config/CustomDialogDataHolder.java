/*
 * Creates one nav type for CustomDialogData at class load and gives it a ClassTypeInfo that
 * describes that class. The result is shared through the static field.
 */
package app.dialogs.config;

import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData;

import serialization.ClassTypeInfo;

public abstract class CustomDialogDataHolder {
    public static final CustomDialogDataNavType customDialogDataType;
    static {
        customDialogDataType = new CustomDialogDataNavType(
                new ClassTypeInfo(CustomDialogData.class)
        );
    }
}
