/*
 * Abstract base for ActionMarker types; it adds no state or behavior.
 */
package app.activation.request;

public abstract class BaseAction implements ActionMarker {
}
