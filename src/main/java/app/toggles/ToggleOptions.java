/*
 * Supplies one shared ToggleOption instance through the static instance field.
 */
package app.toggles;

public final class ToggleOptions implements ToggleOption {
   public static final ToggleOptions instance = new ToggleOptions();
}
