/*
 * Single shared subscription type instance; declares no instance fields.
 */
package app.action;

public final class CancelAction implements SubscriptionType {

    public static final CancelAction INSTANCE = new CancelAction();
}
