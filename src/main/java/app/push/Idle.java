/*
 * ActionMarker with no fields, so every instance carries the same meaning.
 */
package app.push;

public final class Idle implements ActionMarker {
}
