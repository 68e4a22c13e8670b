/*
 * Five shared in-app product type instances; the class does not override equals, so each compares
 * unequal to the others by identity.
 */
package app.action;

public final class MenuChoice implements InAppProductType {

    public static final MenuChoice FIRST = new MenuChoice();
    public static final MenuChoice SECOND = new MenuChoice();
    public static final MenuChoice THIRD = new MenuChoice();
    public static final MenuChoice FOURTH = new MenuChoice();
    public static final MenuChoice FIFTH = new MenuChoice();
}
