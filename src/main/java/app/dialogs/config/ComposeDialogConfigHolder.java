package app.dialogs.config;

import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration;

import tw.a_2;

public abstract class ComposeDialogConfigHolder {
    /**
     * Created once at class load. Every caller shares this single instance.
     */
    public static final ComposeDialogConfigurationNavType composeDialogConfigType;
    static {
        composeDialogConfigType = new ComposeDialogConfigurationNavType(
                new a_2(ComposeDialogConfiguration.class)
        );
    }
}
