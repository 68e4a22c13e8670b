/*
 * Two fixed SelectionOption instances, told apart only by identity since equals is not overridden.
 */
package app.options;

public final class SelectionOptions implements SelectionOption {
   public static final SelectionOptions primary = new SelectionOptions();
   public static final SelectionOptions secondary = new SelectionOptions();
}
