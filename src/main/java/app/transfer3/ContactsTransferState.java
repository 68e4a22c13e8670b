/*
 * Stateless ServiceResult subtype with no fields, exposed through one shared INSTANCE.
 */
package app.transfer3;

public final class ContactsTransferState extends ServiceResult {
    public static final ContactsTransferState INSTANCE = new ContactsTransferState();

    public ContactsTransferState() {
    }
}
