/*
 * Marker interface that adds nothing to Session; implementers get only Session's members.
 */
package app.core.contract;

import app.contract.Session;

public interface BaseContract extends Session {

}
