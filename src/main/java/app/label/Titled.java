/*
 * Contract for any object that can report a text title through getTitle.
 */
package app.label;

public interface Titled {
    String getTitle();
}
