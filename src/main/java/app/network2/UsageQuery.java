package app.network2;

import netstats.NetworkType;
import netstats.TimeInterval;

/**
 * A single query interface for retrieving network usage metrics.
 */
public interface UsageQuery {
    /**
     * Queries the service for total bytes consumed.
     */
    long queryBytes(NetworkType network, TimeInterval interval, int type);
}
