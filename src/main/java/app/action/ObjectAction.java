/*
 * Single shared subscription type instance; declares no instance fields.
 */
package app.action;

public final class ObjectAction implements SubscriptionType {

    public static final ObjectAction INSTANCE = new ObjectAction();
}
