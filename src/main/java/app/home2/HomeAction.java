/*
 * Four shared DeviceSyncSession instances with no fields, told apart only by identity because the
 * class defines no equals.
 */
package app.home2;

public final class HomeAction implements DeviceSyncSession {
    public static final HomeAction optionA = new HomeAction();

    public static final HomeAction optionB = new HomeAction();

    public static final HomeAction optionC = new HomeAction();

    public static final HomeAction optionD = new HomeAction();
}
