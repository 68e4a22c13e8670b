/*
 * BatteryLifeAction wrapping one final int dimension value set at construction.
 */
package app.battery.life;

public final class DimensionValue implements BatteryLifeAction {

    public final int value;

    public DimensionValue(int value) {
        this.value = value;
    }
}
