/*
 * BatteryLifeAction carrying no data, used through its single INSTANCE.
 */
package app.battery.life;

public final class NoValue implements BatteryLifeAction {

    public static final NoValue INSTANCE = new NoValue();
}
