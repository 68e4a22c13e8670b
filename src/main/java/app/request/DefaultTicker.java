/*
 * A DataDetails subclass that adds no members. One instance is created eagerly at class load and
 * shared through a static field.
 */
package app.request;

import transfer.DataDetails;

public final class DefaultTicker extends DataDetails {
    public static final DefaultTicker instance = new DefaultTicker();
}
