/*
 * Maps ContactsSource ordinals to case numbers, RAW_CONTACTS to 1 and CONTRACT_CONTACT to 2, so
 * switch code can branch on the source; any other constant reads 0.
 */
package app.contacts6;

import app.contactsource.ContactsSource;

public abstract class ContactsSourceEnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ContactsSource.values().length];
        try {
            mapping[ContactsSource.RAW_CONTACTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContactsSource.CONTRACT_CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
