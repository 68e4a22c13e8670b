/*
 * Single shared in-app result instance; declares no instance fields.
 */
package app.action;

public final class ToggleAction implements InAppResult {

    public static final ToggleAction INSTANCE = new ToggleAction();
}
