/*
 * An abstract source whose subclasses supply the current Capability through getCurrentData.
 */
package app.request;

import app.format.units.Capability;

public abstract class DataProvider {
    public abstract Capability getCurrentData();
}
