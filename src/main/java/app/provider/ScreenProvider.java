/*
 * Contract for objects that supply a SubscriptionDetail through getScreen.
 */
package app.provider;

public interface ScreenProvider {

    public SubscriptionDetail getScreen();
}
