/*
 * Contract for anything that can report whether it is enabled.
 */
package app.settings;

public interface Enableable {

    public boolean getEnabled();
}
