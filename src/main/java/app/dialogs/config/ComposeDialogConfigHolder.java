/*
 * Creates one nav type for ComposeDialogConfiguration when the class loads. It passes in a
 * ClassTypeInfo that describes that class, and every caller shares this single instance.
 */
package app.dialogs.config;

import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration;

import serialization.ClassTypeInfo;

public abstract class ComposeDialogConfigHolder {
    public static final ComposeDialogConfigurationNavType composeDialogConfigType;
    static {
        composeDialogConfigType = new ComposeDialogConfigurationNavType(
                new ClassTypeInfo(ComposeDialogConfiguration.class)
        );
    }
}
