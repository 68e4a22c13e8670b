/*
 * Marker interface combining the target, session and destination contracts without adding members.
 */
package app.navigation3;

import app.contract.Destination;
import app.contract.Session;

public interface NavDestination extends NavTarget, Session, Destination {
}
