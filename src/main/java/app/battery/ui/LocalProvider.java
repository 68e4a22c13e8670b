/*
 * Two separate shared Provider objects, Primary and Secondary, created at class load.
 */
package app.battery.ui;

public final class LocalProvider implements Provider {
    public static final LocalProvider Primary = new LocalProvider();
    public static final LocalProvider Secondary = new LocalProvider();
}
