/*
 * Two shared purchase event instances, told apart only by identity.
 */
package app.action;

public final class BinaryChoice implements PurchaseEvent {

    public static final BinaryChoice FIRST = new BinaryChoice();
    public static final BinaryChoice SECOND = new BinaryChoice();
}
