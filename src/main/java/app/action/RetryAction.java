/*
 * Single shared subscription type instance; declares no instance fields.
 */
package app.action;

public final class RetryAction implements SubscriptionType {

    public static final RetryAction INSTANCE = new RetryAction();
}
