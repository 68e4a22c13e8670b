/*
 * Plugin subtype whose DEFAULT is a single EnvironmentImpl created when the interface initialises.
 */
package app.imageloader;

import options.Plugin;

public interface Environment2 extends Plugin {
    public static final EnvironmentImpl DEFAULT = new EnvironmentImpl();
}
