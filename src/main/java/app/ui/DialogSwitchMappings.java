/*
 * Maps ConfirmAction ordinals to case numbers 1 to 4 for a switch; actions not listed stay 0. Each
 * entry is guarded, so a constant absent at run time leaves 0 instead of failing initialization.
 */
package app.ui;

public abstract class DialogSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] actionMapping = new int[ConfirmAction.values().length];
        try {
            actionMapping[ConfirmAction.DIALOG_SMS_DEFAULT_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[ConfirmAction.DIALOG_PERMISSIONS_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // DISCONNECT_BTN_CLICKED is 3 and DISCONNECTION_OCCURRED_DIALOG is 4 here, the
            // opposite of ActionSwitchMappings.
            actionMapping[ConfirmAction.DISCONNECT_BTN_CLICKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[ConfirmAction.DISCONNECTION_OCCURRED_DIALOG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = actionMapping;
    }
}
