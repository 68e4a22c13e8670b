/*
 * Two lookup tables for switch statements, both filled once in the static initializer.
 * $EnumSwitchMapping$0 turns ConfirmAction ordinals into case numbers 1 to 4, and
 * $EnumSwitchMapping$1 turns Capability ordinals into 1 to 16. Each assignment is wrapped in its
 * own try block, so a constant absent at run time leaves its slot at 0 rather than stopping
 * initialization.
 */
package app.ui;

import app.format.units.Capability;

public abstract class ActionSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by the enum's value count so every ordinal has a slot; an action not listed reads
        // as 0.
        int[] actionMapping = new int[ConfirmAction.values().length];
        try {
            // DISCONNECTION_OCCURRED_DIALOG is 3 and DISCONNECT_BTN_CLICKED is 4 here, the reverse
            // of DialogSwitchMappings, so a switch must read the table it was written against.
            actionMapping[ConfirmAction.DIALOG_SMS_DEFAULT_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[ConfirmAction.DIALOG_PERMISSIONS_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[ConfirmAction.DISCONNECTION_OCCURRED_DIALOG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[ConfirmAction.DISCONNECT_BTN_CLICKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = actionMapping;
        // Each listed Capability gets a distinct number from 1 to 16 in listing order. For
        // example, WHATSAPP's slot holds 6, so a switch on the mapped value goes to case 6.
        int[] categoryMapping = new int[Capability.values().length];
        try {
            categoryMapping[Capability.APPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.AUDIOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.FILES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.VIDEOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.PICTURES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.WHATSAPP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.LINE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.CALENDERS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.CALL_LOGS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.CONTACTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.MMS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.SMS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.SETTINGS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.MEMOS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[Capability.BOOKMARKS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN gets its own case, 16, rather than the 0 that unlisted constants fall to.
            categoryMapping[Capability.UNKNOWN.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = categoryMapping;
    }
}
