package app.contract;

import app.contract.f_2;

/**
 * Marker interface that adds no members beyond those it inherits.
 */
public interface TokenMarker extends f_2 {
}
