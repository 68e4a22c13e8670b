/*
 * Joins BaseContract, Session and Destination into one type without adding members.
 */
package app.core.contract;

import app.contract.Destination;
import app.contract.Session;

public interface CombinedContract extends BaseContract, Session , Destination {

}
