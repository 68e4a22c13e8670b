/*
 * Interface that exposes the shared DefaultStateHolder instance as a constant.
 */
package app.state3;

public interface StateHolder {
    DefaultStateHolder DEFAULT_HOLDER = DefaultStateHolder.DEFAULT;
}
