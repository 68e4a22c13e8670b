/*
 * Exposes one shared Provider object through the static Instance field.
 */
package app.battery.ui;

public final class RemoteProvider implements Provider {
    public static final RemoteProvider Instance = new RemoteProvider();
}
